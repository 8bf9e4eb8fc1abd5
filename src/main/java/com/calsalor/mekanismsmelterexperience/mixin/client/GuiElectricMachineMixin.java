/*
 * Adds experience controls to the energized smelter's screen. After the screen builds its own
 * elements, an expel button and an experience tank bar are registered through the invoker. Both
 * are bound to the tile's experience store.
 */
package com.calsalor.mekanismsmelterexperience.mixin.client;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.client.gui.element.GuiExpelExperienceButton;
import com.calsalor.mekanismsmelterexperience.client.gui.element.GuiExperienceTankBar;

import mekanism.client.gui.machine.GuiElectricMachine;
import mekanism.common.tile.machine.TileEntityEnergizedSmelter;
import mekanism.common.tile.prefab.TileEntityElectricMachine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GuiElectricMachine.class, remap = false)
public abstract class GuiElectricMachineMixin {

    /**
     * Other electric machines share this screen class, so only the energized smelter's screen gets
     * the expel button and the experience tank bar. Both are added after the screen's own elements.
     */
    @Inject(method = "addGuiElements", at = @At("TAIL"))
    private void onAddGuiElements(CallbackInfo ci) {
        // The cast through Object reaches the screen's real methods, here to get its tile.
        GuiElectricMachine<?, ?> gui = (GuiElectricMachine<?, ?>) (Object) this;
        TileEntityElectricMachine tile = gui.getTileEntity();
        // The smelter check picks the screen, and the holder check supplies the store both widgets
        // are given.
        if (tile instanceof TileEntityEnergizedSmelter
                && tile instanceof ISmelterExperienceHolder expHolder) {
            ((GuiMekanismInvoker) gui).mekanismsmelterexp$addRenderableWidget(
                    new GuiExpelExperienceButton(gui, tile.getBlockPos(), expHolder, 8, 42));
            ((GuiMekanismInvoker) gui).mekanismsmelterexp$addRenderableWidget(
                    new GuiExperienceTankBar(gui, expHolder, 26, 16, 6, 50));
        }
    }
}
