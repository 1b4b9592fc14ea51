// Stand-in for Mekanism: its configs; here the world generation config.
package mekanism.common.config;

public class MekanismConfig {
    public static final WorldConfig world = new WorldConfig();
}
