// Stand-in for Forge: a kind of fluid (water...), which each fluid belongs to, with its temperature in kelvin.
package net.minecraftforge.fluids;

public class FluidType {
    private final int temperature;

    public FluidType() {
        this(Properties.create());
    }

    public FluidType(Properties properties) {
        temperature = properties.temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public static class Properties {
        private int temperature = 300;

        public static Properties create() {
            return new Properties();
        }

        public Properties temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }
    }
}
