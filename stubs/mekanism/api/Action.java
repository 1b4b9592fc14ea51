// Stand-in for Mekanism: whether a transfer is done or only simulated.
package mekanism.api;

public enum Action {
    EXECUTE,
    SIMULATE;

    public boolean execute() {
        return this == EXECUTE;
    }
}
