// Stand-in for Mekanism: the kinds of gauges.
package mekanism.client.gui.element.gauge;

public enum GaugeType {
    /**
     * Mekanism defines more kinds.
     */
    STANDARD
}
