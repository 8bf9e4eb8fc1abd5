// Stand-in for Mekanism 10.7's screen interface that GUI elements are built on.
package mekanism.client.gui;

public interface IGuiWrapper {
}
