// Stand-in for Minecraft 1.21.1's recipe: whether it matches an input.
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.Level;

public interface Recipe<I> {
    boolean matches(I input, Level level);
}
