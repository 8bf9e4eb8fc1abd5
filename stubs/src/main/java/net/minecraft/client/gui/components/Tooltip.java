// Stand-in for Minecraft 1.21.1's widget tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
}
