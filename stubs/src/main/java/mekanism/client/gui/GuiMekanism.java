// Stand-in for Mekanism 10.7's base screen: opened on a container, it adds its elements, draws them, and passes hover and clicks on.
package mekanism.client.gui;

import java.util.ArrayList;
import java.util.List;

import mekanism.client.gui.element.GuiElement;
import mekanism.common.inventory.container.MekanismContainer;

import net.minecraft.client.gui.GuiGraphics;

public abstract class GuiMekanism implements IGuiWrapper {
    protected final MekanismContainer container;
    private final List<GuiElement> elements = new ArrayList<>();

    protected GuiMekanism(MekanismContainer container) {
        this.container = container;
    }

    public void init() {
        elements.clear();
        addGuiElements();
    }

    protected void addGuiElements() {
    }

    protected <T extends GuiElement> T addRenderableWidget(T widget) {
        elements.add(widget);
        return widget;
    }

    public List<GuiElement> children() {
        return elements;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        for (GuiElement element : elements) {
            element.drawBackground(guiGraphics, mouseX, mouseY, partialTicks);
            if (element.isMouseOver(mouseX, mouseY)) {
                element.updateTooltip(mouseX, mouseY);
            }
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiElement element : elements) {
            if (element.isMouseOver(mouseX, mouseY)) {
                // The button number is not passed on, so any mouse button reaches onClick here; in
                // Minecraft a widget by default reacts only to the left button.
                element.onClick(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }
}
