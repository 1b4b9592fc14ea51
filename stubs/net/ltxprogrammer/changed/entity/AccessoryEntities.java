// Stand-in for Changed: which accessory slot types each entity type may use.
package net.ltxprogrammer.changed.entity;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.ltxprogrammer.changed.data.AccessorySlotType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class AccessoryEntities {
    public static final AccessoryEntities INSTANCE = new AccessoryEntities();
    /** The slot types by entity type; Changed fills it. */
    public final Map<EntityType<?>, Set<AccessorySlotType>> slots = new ConcurrentHashMap<>();

    public Predicate<AccessorySlotType> canEntityTypeUseSlot(EntityType<?> type) {
        return slot -> type != null && slots.getOrDefault(type, Set.of()).contains(slot);
    }

    /** The type the entity counts as; the stand-in has no forms that change it, so it is the entity's own type. */
    public static EntityType<?> getApparentEntityType(LivingEntity entity) {
        return entity.m_6095_();
    }
}
