// Stand-in for Minecraft 1.21.1's fluid list: the empty fluid.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
}
