/*
 * Mixin accessor that replaces CuriosSlotManager's private slot-type map; remap is off since
 * Curios names are kept as written.
 */
package github.com.gengyoubo.CE.mixins;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.common.data.CuriosSlotManager;

/**
 * Replaces the Curios slot types by id, which CuriosSlotManager keeps private (getSlots() reads them).
 */
@Mixin(value = CuriosSlotManager.class, remap = false)
public interface CuriosSlotManagerAccessor {
    /**
     * Setter only; replacing the map changes what getSlots() returns afterwards.
     */
    @Accessor("slots")
    void changed_extra$setSlots(Map<String, ISlotType> slots);
}
