/*
 * Stateless formulas for the thermoelectric modules. They decide how much heat to draw at a
 * temperature, how efficiently it converts and when a module must fuse. They also split a heat
 * draw into electricity, passive heat and heat left in the environment.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

/** Pure thermoelectric conversion calculations. */
public final class ThermoelectricModel {

    public static final double START_TEMPERATURE = 450d;
    public static final double RATED_TEMPERATURE = 1100d;
    public static final double WARNING_TEMPERATURE = 1200d;
    public static final double FUSE_TEMPERATURE = 1800d;

    public record Transfer(double heat, double electricity, double passiveHeat, double environmentalHeat) {

        public static final Transfer ZERO = new Transfer(0d, 0d, 0d, 0d);

        public Transfer scale(double factor) {
            return new Transfer(heat * factor, electricity * factor, passiveHeat * factor,
                  environmentalHeat * factor);
        }
    }

    /**
     * Looks ahead by four times the rise rate, at most 100 K. Load ramps from 0 at 450 K to 1 at
     * 1100 K and is raised to 1.5. Example: 775 K with no rise gives load 0.5, about 0.354 of the
     * maximum.
     */
    public static double request(double temperature, double risingKelvinPerSecond, double maximum) {
        double prediction = temperature + Math.min(100d, 4d * Math.max(0d, risingKelvinPerSecond));
        double load = Math.max(0d, Math.min(1d, (prediction - START_TEMPERATURE)
              / (RATED_TEMPERATURE - START_TEMPERATURE)));
        return Math.max(0d, maximum) * Math.pow(load, 1.5d);
    }

    /**
     * Clamped coefficient times the Carnot fraction: ambient 300 at 1200 K gives 0.75 of the
     * coefficient.
     */
    public static double efficiency(double temperature, double ambient, double coefficient) {
        return temperature > 0d
              ? Math.max(0d, Math.min(1d, coefficient))
              * Math.max(0d, Math.min(1d, 1d - ambient / temperature))
              : 0d;
    }

    /**
     * Fuses at 1800 K, or from 1200 K once reactor damage reaches 100.
     */
    public static boolean mustFuse(double temperature, double reactorDamage) {
        return temperature >= FUSE_TEMPERATURE
              || temperature >= WARNING_TEMPERATURE && reactorDamage >= 100d;
    }

    /**
     * Example: request 100, efficiency 0.5 and space 20 convert 40 heat into 20 electricity. Up to
     * passiveFraction of the request may pass from the 60 left unconverted.
     */
    public static Transfer plan(double request, double efficiency, double energySpace, double passiveFraction) {
        if (request <= 0d) {
            return Transfer.ZERO;
        }
        double converting = efficiency > 0d
              ? Math.min(request, Math.max(0d, energySpace) / efficiency) : 0d;
        double passive = Math.min(Math.max(0d, request - converting),
              Math.max(0d, Math.min(1d, passiveFraction)) * request);
        double electricity = efficiency * converting;
        double heat = converting + passive;
        return new Transfer(heat, electricity, passive, heat - electricity);
    }

    /**
     * Scales requests down when heat is short: 50 available for 200 requested gives 0.25. A zero
     * request gives 0.
     */
    public static double allocationScale(double availableHeat, double requestedHeat) {
        return requestedHeat > 0d ? Math.min(1d, Math.max(0d, availableHeat) / requestedHeat) : 0d;
    }

    private ThermoelectricModel() {
    }
}
