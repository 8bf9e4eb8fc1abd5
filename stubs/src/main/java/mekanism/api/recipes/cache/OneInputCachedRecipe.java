// Stand-in for Mekanism 10.7's one-input cached recipe: moves one process slot's input to its output.
package mekanism.api.recipes.cache;

import mekanism.api.recipes.ItemStackToItemStackRecipe;

import net.minecraft.world.item.ItemStack;

public class OneInputCachedRecipe<RECIPE extends ItemStackToItemStackRecipe> extends CachedRecipe<RECIPE> {
    private final ItemStack[] inputs;
    private final ItemStack[] outputs;
    private final int slot;

    public OneInputCachedRecipe(RECIPE recipe, ItemStack[] inputs, ItemStack[] outputs, int slot) {
        super(recipe);
        this.inputs = inputs;
        this.outputs = outputs;
        this.slot = slot;
    }

    @Override
    public void process(int operations) {
        int possible = recipe.getInput().test(inputs[slot]) ? Math.min(operations, inputs[slot].getCount()) : 0;
        if (possible > 0) {
            finishProcessing(possible);
        }
    }

    protected void finishProcessing(int operations) {
        inputs[slot].shrink(operations);
        ItemStack result = recipe.getResultItem(null);
        // The output count is not capped, and a different item already in the slot is replaced;
        // Mekanism first checks that the output has room.
        outputs[slot] = new ItemStack(result.getItem(), outputs[slot].getCount() + result.getCount() * operations);
    }
}
