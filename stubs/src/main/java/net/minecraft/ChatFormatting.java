// Stand-in for Minecraft 1.21.1's chat formatting codes that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN, BOLD, GRAY, WHITE, AQUA, DARK_GRAY
}
