/*
 * Gives Mekanism tiles an experience store that only smelters use. The store is a float that grows
 * as recipes finish and is emptied all at once by extraction; it is also offered as a fluid
 * handler when an experience fluid exists. The smelter check gates saving, loading, container sync
 * and the handler, so other tiles never touch the value. The amount is written to both the normal
 * save tag and the sustained data under one key.
 */
package com.calsalor.mekanismsmelterexperience.mixin;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.capability.SmelterExperienceFluidHandler;
import com.calsalor.mekanismsmelterexperience.util.ExperienceFluidHelper;

import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.inventory.container.sync.SyncableFloat;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.factory.TileEntityFactory;
import mekanism.common.tile.machine.TileEntityEnergizedSmelter;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TileEntityMekanism.class, remap = false)
public abstract class TileEntityMekanismMixin implements ISmelterExperienceHolder {

    /**
     * One key serves both the save tag and the sustained data, so changing it leaves values
     * already stored under the old key unread.
     */
    @Unique
    private static final String MEKANISM_SMELTER_EXP_TAG = "MekanismSmelterExperience";

    @Unique
    private float mekanismsmelterexp$experience = 0.0f;
    /**
     * Built lazily on the first request and reused after that.
     */
    @Unique
    private SmelterExperienceFluidHandler mekanismsmelterexp$fluidHandler;

    @Override
    public IFluidHandler mekanismsmelterexp$getFluidHandler() {
        // Null means no handler, either for a tile that isn't a smelter or when no experience
        // fluid is available.
        if (!mekanismsmelterexp$isSmelter() || !ExperienceFluidHelper.hasExperienceFluid()) {
            return null;
        }
        if (mekanismsmelterexp$fluidHandler == null) {
            mekanismsmelterexp$fluidHandler = new SmelterExperienceFluidHandler(this);
        }
        return mekanismsmelterexp$fluidHandler;
    }

    @Override
    public float mekanismsmelterexp$getExperience() {
        return mekanismsmelterexp$experience;
    }

    @Override
    public void mekanismsmelterexp$setExperience(float experience) {
        // Negative input is clamped to zero. Values arriving through the container sync pass
        // through here too.
        this.mekanismsmelterexp$experience = Math.max(0f, experience);
    }

    @Override
    public void mekanismsmelterexp$addExperience(float experience) {
        // Zero or negative amounts are ignored and don't mark the tile for saving.
        if (experience > 0f) {
            this.mekanismsmelterexp$experience += experience;
            ((TileEntityMekanism) (Object) this).markForSave();
        }
    }

    @Override
    public float mekanismsmelterexp$extractExperience() {
        // Hands over the whole amount and leaves zero, marking for save even if the store was
        // already empty.
        float stored = this.mekanismsmelterexp$experience;
        this.mekanismsmelterexp$experience = 0f;
        ((TileEntityMekanism) (Object) this).markForSave();
        return stored;
    }

    @Override
    public boolean mekanismsmelterexp$isSmelter() {
        // Casting through Object lets the instanceof checks test the real tile class. Only the
        // energized smelter or a smelting factory counts; every other tile is false.
        Object self = this;
        if (self instanceof TileEntityEnergizedSmelter) {
            return true;
        }
        if (self instanceof TileEntityFactory<?> factory) {
            return factory.getFactoryType() == FactoryType.SMELTING;
        }
        return false;
    }

    @Inject(method = "addContainerTrackers", at = @At("TAIL"))
    private void onAddContainerTrackers(MekanismContainer container, CallbackInfo ci) {
        if (mekanismsmelterexp$isSmelter()) {
            // The getter supplies the tracked value and the clamping setter applies received
            // values, so an open screen can show the current amount.
            container.track(SyncableFloat.create(this::mekanismsmelterexp$getExperience,
                    this::mekanismsmelterexp$setExperience));
        }
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"), remap = true)
    private void onSaveAdditional(CompoundTag nbtTags, HolderLookup.Provider provider, CallbackInfo ci) {
        // Zero is never written, so a tile with an empty store leaves no tag, and loading then
        // keeps the default of zero.
        if (mekanismsmelterexp$isSmelter() && this.mekanismsmelterexp$experience > 0f) {
            nbtTags.putFloat(MEKANISM_SMELTER_EXP_TAG, this.mekanismsmelterexp$experience);
        }
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"), remap = true)
    private void onLoadAdditional(CompoundTag nbt, HolderLookup.Provider provider, CallbackInfo ci) {
        // If the tag is missing, the current value stays as it is.
        if (mekanismsmelterexp$isSmelter() && nbt.contains(MEKANISM_SMELTER_EXP_TAG)) {
            this.mekanismsmelterexp$experience = nbt.getFloat(MEKANISM_SMELTER_EXP_TAG);
        }
    }

    @Inject(method = "writeSustainedData", at = @At("TAIL"))
    private void onWriteSustainedData(HolderLookup.Provider provider, CompoundTag data, CallbackInfo ci) {
        // Same rule as the normal save: only a positive amount is written.
        if (mekanismsmelterexp$isSmelter() && this.mekanismsmelterexp$experience > 0f) {
            data.putFloat(MEKANISM_SMELTER_EXP_TAG, this.mekanismsmelterexp$experience);
        }
    }

    @Inject(method = "readSustainedData", at = @At("TAIL"))
    private void onReadSustainedData(HolderLookup.Provider provider, CompoundTag data, CallbackInfo ci) {
        // Restores the amount from the sustained data when the tag is present.
        if (mekanismsmelterexp$isSmelter() && data.contains(MEKANISM_SMELTER_EXP_TAG)) {
            this.mekanismsmelterexp$experience = data.getFloat(MEKANISM_SMELTER_EXP_TAG);
        }
    }
}
