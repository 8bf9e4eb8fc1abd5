// Stand-in for Mekanism 10.7's item ingredient: matches stacks of one item.
package mekanism.api.recipes.ingredients;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemStackIngredient {
    private final Item item;

    public ItemStackIngredient(Item item) {
        this.item = item;
    }

    public boolean test(ItemStack stack) {
        return stack.is(item);
    }

    public List<ItemStack> getRepresentations() {
        return List.of(new ItemStack(item));
    }
}
