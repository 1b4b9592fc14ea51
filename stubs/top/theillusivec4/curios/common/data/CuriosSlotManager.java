// Stand-in for Curios: the Curios slot types by id, loaded on each reload from data/*/curios/slots/ID.json ({"size": n}).
package top.theillusivec4.curios.common.data;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.common.slottype.SlotType;

public class CuriosSlotManager implements ResourceManagerReloadListener {
    public static final CuriosSlotManager SERVER = new CuriosSlotManager();
    private Map<String, ISlotType> slots = Map.of();

    public Map<String, ISlotType> getSlots() {
        return slots;
    }

    @Override
    public void m_6213_(ResourceManager resources) {
        Map<String, ISlotType> loaded = new LinkedHashMap<>();
        resources.json("curios").forEach((id, json) -> {
            if (id.m_135815_().startsWith("slots/")) {
                String slot = id.m_135815_().substring(6);
                // Only size is read, with 1 when it is absent; Curios also reads other fields of
                // these files, such as icon, order and validators.
                loaded.put(slot, new SlotType.Builder(slot).size(json.has("size") ? json.get("size").getAsInt() : 1).build());
            }
        });
        slots = Map.copyOf(loaded);
    }
}
