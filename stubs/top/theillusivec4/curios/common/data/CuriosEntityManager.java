// Stand-in for Curios: the Curios slots of each entity type. Curios builds them on each reload from its entity data;
// the stand-in reads no entity data, so each reload starts them empty.
package top.theillusivec4.curios.common.data;

import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.EntityType;
import top.theillusivec4.curios.api.type.ISlotType;

public class CuriosEntityManager implements ResourceManagerReloadListener {
    public static final CuriosEntityManager SERVER = new CuriosEntityManager();
    private Map<EntityType<?>, Map<String, ISlotType>> entitySlots = Map.of();

    /** The slot types that entities of the type have, by id. */
    public Map<String, ISlotType> getEntitySlots(EntityType<?> type) {
        return type == null ? Map.of() : entitySlots.getOrDefault(type, Map.of());
    }

    @Override
    public void m_6213_(ResourceManager resources) {
        entitySlots = Map.of();
    }
}
