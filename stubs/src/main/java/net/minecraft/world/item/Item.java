// Stand-in for Minecraft 1.21.1's item: identity only.
package net.minecraft.world.item;

public class Item {
}
