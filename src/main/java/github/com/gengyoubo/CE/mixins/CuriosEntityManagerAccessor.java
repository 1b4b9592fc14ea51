package github.com.gengyoubo.CE.mixins;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.common.data.CuriosEntityManager;

/**
 * Reads and replaces the Curios slots of each entity type, which CuriosEntityManager keeps private.
 */
@Mixin(value = CuriosEntityManager.class, remap = false)
public interface CuriosEntityManagerAccessor {
    /**
     * Reads the live map; changes to it reach CuriosEntityManager directly.
     */
    @Accessor("entitySlots")
    Map<EntityType<?>, Map<String, ISlotType>> changed_extra$getEntitySlots();

    /**
     * Swaps in a whole new map; the next read of entity slots sees it.
     */
    @Accessor("entitySlots")
    void changed_extra$setEntitySlots(Map<EntityType<?>, Map<String, ISlotType>> entitySlots);
}
