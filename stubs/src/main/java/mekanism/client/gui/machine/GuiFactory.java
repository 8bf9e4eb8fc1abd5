// Stand-in for Mekanism 10.7's factory screen, shared by every factory type.
package mekanism.client.gui.machine;

import mekanism.client.gui.GuiMekanism;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.tile.factory.TileEntityFactory;

public class GuiFactory extends GuiMekanism {
    public GuiFactory(MekanismContainer container) {
        super(container);
    }

    public TileEntityFactory<?> getTileEntity() {
        return (TileEntityFactory<?>) container.getTileEntity();
    }

    /**
     * Adds nothing beyond the base screen here, unlike Mekanism's factory screen, which adds its
     * own slots, bars and progress elements.
     */
    @Override
    protected void addGuiElements() {
        super.addGuiElements();
    }
}
