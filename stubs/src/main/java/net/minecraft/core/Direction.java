// Stand-in for Minecraft 1.21.1's block faces, the side a capability is asked from.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
