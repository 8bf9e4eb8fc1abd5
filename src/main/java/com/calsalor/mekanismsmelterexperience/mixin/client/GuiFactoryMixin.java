/*
 * Adds an expel experience button to smelting factory screens, after the screen's own elements.
 * Unlike the energized smelter screen, no tank bar is added here.
 */
package com.calsalor.mekanismsmelterexperience.mixin.client;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.client.gui.element.GuiExpelExperienceButton;

import mekanism.client.gui.machine.GuiFactory;
import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.tile.factory.TileEntityFactory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GuiFactory.class, remap = false)
public abstract class GuiFactoryMixin {

    @Inject(method = "addGuiElements", at = @At("TAIL"))
    private void onAddFactoryGuiElements(CallbackInfo ci) {
        GuiFactory gui = (GuiFactory) (Object) this;
        TileEntityFactory<?> tile = gui.getTileEntity();
        // A null tile, another factory type, or a tile without the holder interface gets no
        // button.
        if (tile != null && tile.getFactoryType() == FactoryType.SMELTING
                && tile instanceof ISmelterExperienceHolder expHolder) {
            ((GuiMekanismInvoker) gui).mekanismsmelterexp$addRenderableWidget(
                    new GuiExpelExperienceButton(gui, tile.getBlockPos(), expHolder, 8, 42));
        }
    }
}
