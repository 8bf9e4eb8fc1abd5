/*
 * Exposes the screen's addRenderableWidget so the screen mixins can register extra widgets on
 * Mekanism screens.
 */
package com.calsalor.mekanismsmelterexperience.mixin.client;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = GuiMekanism.class, remap = false)
public interface GuiMekanismInvoker {

    @Invoker("addRenderableWidget")
    <T extends GuiElement> T mekanismsmelterexp$addRenderableWidget(T widget);
}
