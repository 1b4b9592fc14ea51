// Stand-in for Mekanism: who moves contents: the machine itself or something outside it.
package mekanism.api;

public enum AutomationType {
    EXTERNAL,
    INTERNAL
}
