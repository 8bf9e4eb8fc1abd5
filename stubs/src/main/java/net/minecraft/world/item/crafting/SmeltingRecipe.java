// Stand-in for Minecraft 1.21.1's furnace recipe: one ingredient item, a result and the experience it gives.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe implements Recipe<SingleRecipeInput> {
    private final Item ingredient;
    private final ItemStack result;
    private final float experience;

    public SmeltingRecipe(Item ingredient, ItemStack result, float experience) {
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        // One exact item here; Minecraft's ingredient may accept many items or a tag.
        return input.item().is(ingredient);
    }

    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    public float getExperience() {
        return experience;
    }
}
