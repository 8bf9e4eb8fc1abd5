// Stand-in for Minecraft 1.21.1's item list, the items the mod names.
package net.minecraft.world.item;

public final class Items {
    public static final Item EXPERIENCE_BOTTLE = new Item();
}
