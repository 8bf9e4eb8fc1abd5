// Stand-in for Mekanism 10.7's GUI element: a box placed relative to its screen, with a tooltip.
package mekanism.client.gui.element;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;

public abstract class GuiElement {
    protected final int relativeX;
    protected final int relativeY;
    protected final int width;
    protected final int height;
    private Tooltip tooltip;

    protected GuiElement(int x, int y, int width, int height) {
        this.relativeX = x;
        this.relativeY = y;
        this.width = width;
        this.height = height;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Compares the mouse with the relative position as it is, with no screen offset added;
        // Mekanism places elements at the screen's left and top plus that offset.
        return mouseX >= relativeX && mouseX < relativeX + width && mouseY >= relativeY && mouseY < relativeY + height;
    }

    public void drawBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    public void updateTooltip(int mouseX, int mouseY) {
    }

    public void onClick(double mouseX, double mouseY) {
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @FunctionalInterface
    public interface IClickable {
        boolean onClick(GuiElement element, int mouseX, int mouseY);
    }
}
