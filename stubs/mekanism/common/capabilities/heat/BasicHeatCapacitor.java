// Stand-in for Mekanism: stored heat (J) over a heat capacity (J/K); heat handed in waits until the next update.
package mekanism.common.capabilities.heat;

public class BasicHeatCapacitor {
    private double heat;
    private double heatCapacity;
    private double heatToHandle;

    public double getTemperature() {
        return heat / heatCapacity;
    }

    public double getHeat() {
        return heat;
    }

    public void setHeat(double heat) {
        this.heat = heat;
    }

    public double getHeatCapacity() {
        return heatCapacity;
    }

    /** With updateHeat the temperature is kept: the heat scales with the capacity. */
    public void setHeatCapacity(double capacity, boolean updateHeat) {
        if (updateHeat && heatCapacity > 0) {
            heat *= capacity / heatCapacity;
        }
        heatCapacity = capacity;
    }

    public void handleHeat(double transfer) {
        heatToHandle += transfer;
    }

    public void update() {
        heat += heatToHandle;
        heatToHandle = 0;
    }
}
