// Stand-in for Mekanism: an amount of a gas, in mB; saved and sent by the gas's registry id.
package mekanism.api.chemical.gas;

import java.util.function.Consumer;

import mekanism.api.MekanismAPI;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record GasStack(Gas getType, long getAmount) {
    /**
     * EMPTY has a null gas in this stub; Mekanism's empty stack holds its empty gas instead.
     */
    public static final GasStack EMPTY = new GasStack(null, 0);

    public boolean isEmpty() {
        return getType == null || getAmount <= 0;
    }

    public boolean isTypeEqual(GasStack other) {
        return getType == other.getType;
    }

    public <A> void ifAttributePresent(Class<A> type, Consumer<A> action) {
        if (!isEmpty()) {
            getType.attributes.stream().filter(type::isInstance).map(type::cast).findFirst().ifPresent(action);
        }
    }

    public CompoundTag write(CompoundTag tag) {
        if (!isEmpty()) {
            tag.m_128359_("gasName", MekanismAPI.gasRegistry().getKey(getType).toString());
            tag.m_128356_("amount", getAmount);
        }
        return tag;
    }

    public static GasStack readFromNBT(CompoundTag tag) {
        Gas gas = MekanismAPI.gasRegistry().getValue(new ResourceLocation(tag.m_128461_("gasName")));
        return gas == null ? EMPTY : new GasStack(gas, tag.m_128454_("amount"));
    }

    public void writeToPacket(FriendlyByteBuf buffer) {
        buffer.m_130085_(MekanismAPI.gasRegistry().getKey(getType));
        buffer.writeLong(getAmount);
    }

    public static GasStack readFromPacket(FriendlyByteBuf buffer) {
        return new GasStack(MekanismAPI.gasRegistry().getValue(buffer.m_130281_()), buffer.readLong());
    }
}
