// Stand-in for Mekanism 10.7's one-slot electric machine: an input and an output slot, and its cached recipe.
package mekanism.common.tile.prefab;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.api.recipes.cache.OneInputCachedRecipe;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class TileEntityElectricMachine extends TileEntityMekanism {
    /**
     * Plain one-element arrays serve as the slots here, where Mekanism's machine keeps input and
     * output inventory slot objects.
     */
    public final ItemStack[] inputs = {ItemStack.EMPTY};
    public final ItemStack[] outputs = {ItemStack.EMPTY};

    public TileEntityElectricMachine(BlockEntityType<?> type, BlockPos pos) {
        super(type, pos);
    }

    public CachedRecipe<ItemStackToItemStackRecipe> createNewCachedRecipe(ItemStackToItemStackRecipe recipe, int cacheIndex) {
        return new OneInputCachedRecipe<>(recipe, inputs, outputs, cacheIndex);
    }
}
