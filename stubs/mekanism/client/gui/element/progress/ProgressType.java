// Stand-in for Mekanism: the kinds of progress arrows.
package mekanism.client.gui.element.progress;

public enum ProgressType {
    /**
     * Mekanism lists many more arrow kinds.
     */
    LARGE_RIGHT
}
