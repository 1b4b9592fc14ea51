// Stand-in for Tinkers' Construct: the fuel of a smeltery, drawn from the tanks of its structure.
package slimeknights.tconstruct.smeltery.block.entity.module;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;

import slimeknights.mantle.block.entity.MantleBlockEntity;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuelLookup;
import slimeknights.tconstruct.smeltery.block.entity.component.TankBlockEntity;

public class MultitankFuelModule {
    private final MantleBlockEntity parent;
    private final Supplier<List<BlockPos>> tankSupplier;
    private int fuel;
    private int temperature;

    public MultitankFuelModule(MantleBlockEntity parent, Supplier<List<BlockPos>> tankSupplier) {
        this.parent = parent;
        this.tankSupplier = tankSupplier;
    }

    /** The burning fuel's temperature, else the first tank's fuel's (drawn if consume); 0 for none. */
    public int findFuel(boolean consume) {
        if (fuel > 0) {
            return temperature;
        }
        for (BlockPos pos : tankSupplier.get()) {
            if (parent.m_58904_().m_7702_(pos) instanceof TankBlockEntity tank) {
                var fluid = tank.getTank().getFluid().getFluid();
                var found = MeltingFuelLookup.findFuel(fluid);
                if (found != null && tank.getTank().getFluidAmount() >= found.getAmount(fluid)) {
                    if (consume) {
                        tank.getTank().drain(found.getAmount(fluid), FluidAction.EXECUTE);
                        fuel = found.getDuration();
                        temperature = found.getTemperature();
                    }
                    return found.getTemperature();
                }
            }
        }
        return 0;
    }

    public void decreaseFuel(int amount) {
        fuel = Math.max(0, fuel - amount);
    }

    public boolean hasFuel() {
        return fuel > 0;
    }

    public int getFuel() {
        return fuel;
    }

    public int getTemperature() {
        return temperature;
    }

    public CompoundTag writeToTag(CompoundTag tag) {
        tag.m_128405_("fuel", fuel);
        tag.m_128405_("temperature", temperature);
        return tag;
    }

    public void readFromTag(CompoundTag tag) {
        fuel = tag.m_128451_("fuel");
        temperature = tag.m_128451_("temperature");
    }
}
