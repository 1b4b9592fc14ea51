// Stand-in for Changed: the data Changed adds to every living entity (Minecraft's LivingEntity stand-in implements it,
// as Changed's mixin does); here only its own accessory slots.
package net.ltxprogrammer.changed.entity;

import java.util.Optional;

import net.ltxprogrammer.changed.data.AccessorySlots;

public interface LivingEntityDataExtension {
    Optional<AccessorySlots> getAccessorySlots();
}
