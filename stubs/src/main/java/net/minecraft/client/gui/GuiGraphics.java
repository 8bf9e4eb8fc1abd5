// Stand-in for Minecraft 1.21.1's GUI drawing context: records each draw call as a line of text instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(String.format("fill %d %d %d %d %08X", minX, minY, maxX, maxY, color));
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
        drawn.add(String.format("fillGradient %d %d %d %d %08X %08X", minX, minY, maxX, maxY, colorFrom, colorTo));
    }

    /**
     * The u and v offsets are not recorded, unlike Minecraft, which samples the texture from them.
     */
    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) {
        drawn.add(String.format("blit %s %d %d %d %d", texture, x, y, width, height));
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        drawn.add(String.format("item %d %d", x, y));
    }
}
