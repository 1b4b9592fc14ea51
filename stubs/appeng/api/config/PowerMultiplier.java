// Stand-in for AE2: a factor on power amounts: none, or the configured usage multiplier (1 here).
package appeng.api.config;

public enum PowerMultiplier {
    ONE,
    CONFIG;

    public double multiplier = 1;
}
