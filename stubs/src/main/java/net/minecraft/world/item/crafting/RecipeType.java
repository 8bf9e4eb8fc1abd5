// Stand-in for Minecraft 1.21.1's recipe type.
package net.minecraft.world.item.crafting;

public record RecipeType<T extends Recipe<?>>(String name) {
    public static final RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>("smelting");
}
