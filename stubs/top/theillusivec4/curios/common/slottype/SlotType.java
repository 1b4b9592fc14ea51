// Stand-in for Curios: a kind of Curios slot: its id, number of slots, empty-slot icon and validators; to and from NBT.
package top.theillusivec4.curios.common.slottype;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import top.theillusivec4.curios.api.type.ISlotType;

public final class SlotType implements ISlotType {
    private final String identifier;
    private final int size;
    private final ResourceLocation icon;
    private final Set<ResourceLocation> validators;

    private SlotType(String identifier, int size, ResourceLocation icon, Set<ResourceLocation> validators) {
        this.identifier = identifier;
        this.size = size;
        this.icon = icon;
        this.validators = Collections.unmodifiableSet(validators);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public Set<ResourceLocation> getValidators() {
        return validators;
    }

    @Override
    public CompoundTag writeNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Identifier", identifier);
        tag.m_128405_("Size", size);
        tag.m_128359_("Icon", icon.toString());
        ListTag list = new ListTag();
        validators.forEach(validator -> list.add(StringTag.m_129297_(validator.toString())));
        tag.m_128365_("Validators", list);
        return tag;
    }

    public static SlotType from(CompoundTag tag) {
        Set<ResourceLocation> validators = new LinkedHashSet<>();
        for (Tag validator : tag.m_128437_("Validators", 8)) {
            validators.add(new ResourceLocation(validator.m_7916_()));
        }
        return new SlotType(tag.m_128461_("Identifier"), tag.m_128451_("Size"), new ResourceLocation(tag.m_128461_("Icon")), validators);
    }

    public static class Builder {
        private final String identifier;
        private int size = 1;
        private ResourceLocation icon = new ResourceLocation("curios", "slot/empty_curio_slot");

        public Builder(String identifier) {
            this.identifier = identifier;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder icon(ResourceLocation icon) {
            this.icon = icon;
            return this;
        }

        public SlotType build() {
            // The validator set is always empty here, so testCurioPredicates rejects every stack
            // and only an ALLOW from CurioEquipEvent lets one in; Curios gives a slot type that
            // lists no validators the curios:tag validator.
            return new SlotType(identifier, size, icon, new LinkedHashSet<>());
        }
    }
}
