/*
 * Does for smelting factories what the electric machine hook does for the single smelter. Each new
 * cached recipe the factory creates gets a listener that adds the recipe's smelting experience,
 * times its finished operations, to the factory's store. Every cache index gets its own listener,
 * but all of them add to the same tile-wide amount.
 */
package com.calsalor.mekanismsmelterexperience.mixin;

import com.calsalor.mekanismsmelterexperience.api.IOperationTrackerCachedRecipe;
import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.util.SmelterExperienceHelper;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.common.tile.factory.TileEntityItemStackToItemStackFactory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TileEntityItemStackToItemStackFactory.class, remap = false)
public abstract class TileEntityItemStackToItemStackFactoryMixin {

    @Inject(method = "createNewCachedRecipe", at = @At("RETURN"))
    private void onNewFactoryCachedRecipe(ItemStackToItemStackRecipe recipe, int cacheIndex,
            CallbackInfoReturnable<CachedRecipe<ItemStackToItemStackRecipe>> cir) {
        // Only tiles that are holders and that report themselves as smelters go further.
        if (this instanceof ISmelterExperienceHolder expHolder && expHolder.mekanismsmelterexp$isSmelter()) {
            CachedRecipe<ItemStackToItemStackRecipe> cached = cir.getReturnValue();
            if (cached instanceof IOperationTrackerCachedRecipe tracker) {
                // The level is read from the factory tile itself, and the value is fixed for the
                // life of this cached recipe.
                float xp = SmelterExperienceHelper.getSmeltingExperience(
                        ((TileEntityItemStackToItemStackFactory) (Object) this).getLevel(), recipe);
                // Example: two slots finishing one operation each with xp 0.35 add 0.7 in total,
                // through two separate listeners.
                if (xp > 0f) {
                    tracker.mekanismsmelterexp$setOperationsListener(operations ->
                            expHolder.mekanismsmelterexp$addExperience(xp * operations));
                }
            }
        }
    }
}
