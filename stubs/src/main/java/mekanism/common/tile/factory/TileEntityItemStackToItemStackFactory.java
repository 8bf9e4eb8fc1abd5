// Stand-in for Mekanism 10.7's item-to-item factory (smelting, crushing), with a cached recipe per process.
package mekanism.common.tile.factory;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.api.recipes.cache.OneInputCachedRecipe;
import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.tier.FactoryTier;

import net.minecraft.core.BlockPos;

public class TileEntityItemStackToItemStackFactory extends TileEntityFactory<ItemStackToItemStackRecipe> {
    public TileEntityItemStackToItemStackFactory(FactoryTier tier, FactoryType type, BlockPos pos) {
        super(tier, type, pos);
    }

    public CachedRecipe<ItemStackToItemStackRecipe> createNewCachedRecipe(ItemStackToItemStackRecipe recipe, int cacheIndex) {
        // Binds the recipe to process slot cacheIndex only; Mekanism also wires in energy use and
        // processing time.
        return new OneInputCachedRecipe<>(recipe, inputs, outputs, cacheIndex);
    }
}
