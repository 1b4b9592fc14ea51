// Stand-in for Forge: a kind of fluid (water...), which each fluid belongs to.
package net.minecraftforge.fluids;

public class FluidType {
}
