// Stand-in for Mekanism: radiation in the world: the dose radiated at each position is added up.
package mekanism.api.radiation;

import java.util.HashMap;
import java.util.Map;

import mekanism.api.Coord4D;

public class IRadiationManager {
    public static final IRadiationManager INSTANCE = new IRadiationManager();
    public final Map<Coord4D, Double> radiated = new HashMap<>();

    public boolean isRadiationEnabled() {
        // Always true here; in Mekanism this follows its radiation config setting.
        return true;
    }

    public void radiate(Coord4D coord, double magnitude) {
        radiated.merge(coord, magnitude, Double::sum);
    }

    public double getRadiationLevel(Coord4D coord) {
        return radiated.getOrDefault(coord, 0.0);
    }
}
