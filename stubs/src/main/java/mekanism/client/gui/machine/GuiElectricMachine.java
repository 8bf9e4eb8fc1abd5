// Stand-in for Mekanism 10.7's electric machine screen, shared by the Energized Smelter and other one-slot machines.
package mekanism.client.gui.machine;

import mekanism.client.gui.GuiMekanism;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.tile.prefab.TileEntityElectricMachine;

public class GuiElectricMachine<TILE extends TileEntityElectricMachine, CONTAINER extends MekanismContainer> extends GuiMekanism {
    public GuiElectricMachine(CONTAINER container) {
        super(container);
    }

    @SuppressWarnings("unchecked")
    public TILE getTileEntity() {
        return (TILE) container.getTileEntity();
    }

    @Override
    protected void addGuiElements() {
        super.addGuiElements();
    }
}
