// Stand-in for Mekanism 10.7's bar: a bordered box (one pixel each side) whose fill and tooltip come from its handler.
package mekanism.client.gui.element.bar;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.tooltip.TooltipUtils;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class GuiBar<INFO extends GuiBar.IBarInfoHandler> extends GuiElement {
    public static final ResourceLocation BAR = ResourceLocation.fromNamespaceAndPath("mekanism", "textures/gui/bar/base.png");
    private final ResourceLocation resource;
    private final INFO handler;

    public GuiBar(ResourceLocation resource, IGuiWrapper gui, INFO handler, int x, int y, int width, int height, boolean horizontal) {
        // The horizontal flag and gui are dropped here, so both orientations draw alike, where
        // Mekanism's bar keeps the orientation to lay out its texture.
        super(x, y, width + 2, height + 2);
        this.resource = resource;
        this.handler = handler;
    }

    @Override
    public void drawBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.blit(resource, relativeX, relativeY, 0, 0, width, height);
        renderBarOverlay(guiGraphics, mouseX, mouseY, partialTicks, handler.getLevel());
    }

    protected abstract void renderBarOverlay(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, double handlerLevel);

    @Override
    public void updateTooltip(int mouseX, int mouseY) {
        Component tooltip = handler.getTooltip();
        if (tooltip != null) {
            setTooltip(TooltipUtils.create(tooltip));
        }
    }

    public interface IBarInfoHandler {
        Component getTooltip();

        double getLevel();
    }
}
