/*
 * Makes an energized smelter bank experience as it cooks. Whenever the machine builds a new cached
 * recipe, the smelting experience for that recipe is looked up once. A listener is then attached
 * that adds that experience, times the finished operation count, to the machine's own store.
 */
package com.calsalor.mekanismsmelterexperience.mixin;

import com.calsalor.mekanismsmelterexperience.api.IOperationTrackerCachedRecipe;
import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.util.SmelterExperienceHelper;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.common.tile.prefab.TileEntityElectricMachine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TileEntityElectricMachine.class, remap = false)
public abstract class TileEntityElectricMachineMixin {

    @Inject(method = "createNewCachedRecipe", at = @At("RETURN"))
    private void onNewCachedRecipe(ItemStackToItemStackRecipe recipe, int cacheIndex,
            CallbackInfoReturnable<CachedRecipe<ItemStackToItemStackRecipe>> cir) {
        // Non-smelting machines, and tiles without the holder interface, get no listener, so their
        // recipes report nothing.
        if (this instanceof ISmelterExperienceHolder expHolder && expHolder.mekanismsmelterexp$isSmelter()) {
            CachedRecipe<ItemStackToItemStackRecipe> cached = cir.getReturnValue();
            if (cached instanceof IOperationTrackerCachedRecipe tracker) {
                // Computed once per cached recipe and captured by the listener, so each later
                // finish reuses this value instead of looking it up again.
                float xp = SmelterExperienceHelper.getSmeltingExperience(
                        ((TileEntityElectricMachine) (Object) this).getLevel(), recipe);
                // Recipes worth zero skip the listener entirely. Example: with xp 0.7, a finish of
                // 3 operations adds 2.1 to the store.
                if (xp > 0f) {
                    tracker.mekanismsmelterexp$setOperationsListener(operations ->
                            expHolder.mekanismsmelterexp$addExperience(xp * operations));
                }
            }
        }
    }
}
