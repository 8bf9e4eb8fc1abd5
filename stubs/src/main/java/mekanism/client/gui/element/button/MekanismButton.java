// Stand-in for Mekanism 10.7's button: draws its frame and runs its click action.
package mekanism.client.gui.element.button;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class MekanismButton extends GuiElement {
    private final IClickable onLeftClick;

    public MekanismButton(IGuiWrapper gui, int x, int y, int width, int height, Component text, IClickable onLeftClick) {
        super(x, y, width, height);
        this.onLeftClick = onLeftClick;
    }

    @Override
    public void drawBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Draws a flat grey box and no text, because the text argument is dropped; Mekanism's
        // button draws its texture and label.
        guiGraphics.fill(relativeX, relativeY, relativeX + width, relativeY + height, 0xFF8B8B8B);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onLeftClick.onClick(this, (int) mouseX, (int) mouseY);
    }
}
