// Stand-in for AE2: whether an operation is done or only simulated.
package appeng.api.config;

public enum Actionable {
    MODULATE,
    SIMULATE
}
