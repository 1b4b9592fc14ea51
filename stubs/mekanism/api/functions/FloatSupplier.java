// Stand-in for Mekanism: a supplier of a float.
package mekanism.api.functions;

@FunctionalInterface
public interface FloatSupplier {
    float getAsFloat();
}
