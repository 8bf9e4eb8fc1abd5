// Stand-in for Mekanism 10.7's base tile: container trackers, world save and load, and the sustained data kept in the item.
package mekanism.common.tile.base;

import mekanism.common.inventory.container.MekanismContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public abstract class TileEntityMekanism extends BlockEntity {
    protected TileEntityMekanism(BlockEntityType<?> type, BlockPos pos) {
        super(type, pos);
    }

    /**
     * This adds no trackers, and the sustained data methods below store nothing; Mekanism's base
     * tile fills in both for its own state.
     */
    public void addContainerTrackers(MekanismContainer container) {
    }

    @Override
    protected void saveAdditional(CompoundTag nbtTags, HolderLookup.Provider provider) {
        super.saveAdditional(nbtTags, provider);
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider provider) {
        super.loadAdditional(nbt, provider);
    }

    public void writeSustainedData(HolderLookup.Provider provider, CompoundTag data) {
    }

    public void readSustainedData(HolderLookup.Provider provider, CompoundTag data) {
    }

    public void markForSave() {
        setChanged();
    }
}
