// Stand-in for Mekanism Generators: what a reactor keeps while unloaded: its fuel and waste with their fractions,
// coolant, heat, rate limit, damage and whether it is active.
package mekanism.generators.common.content.fission;

import mekanism.common.registries.MekanismGases;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

public class FissionReactorCache {
    private CompoundTag values = new CompoundTag();

    public void sync(FissionReactorMultiblockData data) {
        values.m_128356_("fuel", data.fuelTank.getStored());
        values.m_128356_("waste", data.wasteTank.getStored());
        values.m_128405_("water", data.fluidCoolantTank.getFluidAmount());
        values.m_128347_("heat", data.heatCapacitor.getHeat());
        values.m_128347_("burnRemaining", data.burnRemaining);
        values.m_128347_("partialWaste", data.partialWaste);
        values.m_128347_("rateLimit", data.rateLimit);
        values.m_128347_("damage", data.reactorDamage);
        values.m_128379_("active", data.isActive());
    }

    public void save(CompoundTag tag) {
        tag.m_128365_("reactor", values.m_6426_());
    }

    public void load(CompoundTag tag) {
        values = tag.m_128469_("reactor").m_6426_();
    }

    public void apply(FissionReactorMultiblockData data) {
        data.fuelTank.setStack(MekanismGases.FISSILE_FUEL.getStack(values.m_128454_("fuel")));
        data.wasteTank.setStack(MekanismGases.NUCLEAR_WASTE.getStack(values.m_128454_("waste")));
        // Coolant always comes back as water, and gas coolant and heated coolant are not kept,
        // whereas Mekanism's cache keeps every tank.
        data.fluidCoolantTank.setStack(new FluidStack(Fluids.f_76193_, values.m_128451_("water")));
        data.heatCapacitor.setHeat(values.m_128459_("heat"));
        data.burnRemaining = values.m_128459_("burnRemaining");
        data.partialWaste = values.m_128459_("partialWaste");
        data.rateLimit = values.m_128459_("rateLimit");
        data.reactorDamage = values.m_128459_("damage");
        data.setActive(values.m_128471_("active"));
    }
}
