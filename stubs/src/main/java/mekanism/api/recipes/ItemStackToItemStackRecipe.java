// Stand-in for Mekanism 10.7's item-to-item recipe, the kind smelters, crushers and their factories run.
package mekanism.api.recipes;

import mekanism.api.recipes.ingredients.ItemStackIngredient;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public class ItemStackToItemStackRecipe {
    private final ItemStackIngredient input;
    private final ItemStack output;

    public ItemStackToItemStackRecipe(ItemStackIngredient input, ItemStack output) {
        this.input = input;
        this.output = output;
    }

    public ItemStackIngredient getInput() {
        return input;
    }

    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return output;
    }
}
