// Stand-in for Curios: a kind of Curios slot.
package top.theillusivec4.curios.api.type;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public interface ISlotType {
    int getSize();

    /** The ids of the curio predicates of which one must accept a stack. */
    Set<ResourceLocation> getValidators();

    CompoundTag writeNbt();
}
