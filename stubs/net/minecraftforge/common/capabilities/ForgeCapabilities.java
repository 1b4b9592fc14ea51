// Stand-in for Forge: the capabilities Forge itself defines.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;

public class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>();
    public static final Capability<IFluidHandler> FLUID_HANDLER = new Capability<>();
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>();
}
