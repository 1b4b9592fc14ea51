// Stand-in for Tinkers' Construct: the fuel a smeltery burns, from the tanks of its structure.
package slimeknights.tconstruct.smeltery.block.entity.module;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import slimeknights.mantle.block.entity.MantleBlockEntity;

public class MultitankFuelModule {
    private final MantleBlockEntity parent;
    private final Supplier<List<BlockPos>> tankSupplier;
    private int fuel;
    private int temperature;

    public MultitankFuelModule(MantleBlockEntity parent, Supplier<List<BlockPos>> tankSupplier) {
        this.parent = parent;
        this.tankSupplier = tankSupplier;
    }

    /** The temperature of the burning fuel, else 0 (the stand-in leaves finding a new fuel to the mod's mixin). */
    public int findFuel(boolean consume) {
        return fuel > 0 ? temperature : 0;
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
