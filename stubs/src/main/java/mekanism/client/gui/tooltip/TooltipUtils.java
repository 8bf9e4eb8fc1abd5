// Stand-in for Mekanism 10.7's tooltip helper.
package mekanism.client.gui.tooltip;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class TooltipUtils {
    public static Tooltip create(Component text) {
        return new Tooltip(text);
    }
}
