// Stand-in for Mekanism: what a gas can carry: radioactivity.
package mekanism.api.chemical.gas.attribute;

public class GasAttributes {
    public record Radiation(double getRadioactivity) {
    }
}
