// Stand-in for Mekanism: the screen that GUI elements belong to.
package mekanism.client.gui;

public interface IGuiWrapper {
}
