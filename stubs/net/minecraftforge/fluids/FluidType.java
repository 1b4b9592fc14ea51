// Stand-in for Forge: the type of a fluid, with its temperature in kelvin.
package net.minecraftforge.fluids;

public class FluidType {
    private final int temperature;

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
