// Stand-in for Curios: an entity's Curios inventory: a row of slots for each slot type its entity type has. A stack
// goes in when the equip event allows it, or else when a validator of the slot type and the stack's curio accept it.
// Each tick the curios hear of changed stacks (onUnequip, onEquip) and tick, as Curios does.
package top.theillusivec4.curios.common.capability;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.event.CurioEquipEvent;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.common.data.CuriosEntityManager;

public class CurioInventory implements ICuriosItemHandler {
    private final LivingEntity entity;
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public CurioInventory(LivingEntity entity) {
        this.entity = entity;
    }

    /** Slot types the entity type gained (on a reload) get their rows; rows already there keep their stacks. */
    @Override
    public Map<String, ICurioStacksHandler> getCurios() {
        CuriosEntityManager.SERVER.getEntitySlots(entity.m_6095_()).forEach((id, type) -> curios.computeIfAbsent(id, key -> new Row(id, type.getSize())));
        return Collections.unmodifiableMap(curios);
    }

    public void tick() {
        getCurios().values().forEach(row -> ((Row) row).tick());
    }

    private final class Row implements ICurioStacksHandler {
        private final String id;
        private final Stacks stacks;
        private final ItemStack[] worn;

        Row(String id, int size) {
            this.id = id;
            this.stacks = new Stacks(size);
            this.worn = new ItemStack[size];
            Arrays.fill(worn, ItemStack.f_41583_);
        }

        @Override
        public IDynamicStackHandler getStacks() {
            return stacks;
        }

        void tick() {
            for (int slot = 0; slot < stacks.getSlots(); slot++) {
                ItemStack stack = stacks.getStackInSlot(slot);
                ItemStack before = worn[slot];
                SlotContext context = new SlotContext(id, entity, slot, false);
                if (before.m_41720_() != stack.m_41720_() || before.m_41613_() != stack.m_41613_()) {
                    CuriosApi.getCurio(before).ifPresent(curio -> curio.onUnequip(context, stack));
                    CuriosApi.getCurio(stack).ifPresent(curio -> curio.onEquip(context, before));
                    worn[slot] = stack.m_41777_();
                }
                CuriosApi.getCurio(stack).ifPresent(curio -> curio.curioTick(context));
            }
        }

        private final class Stacks extends ItemStackHandler implements IDynamicStackHandler {
            Stacks(int size) {
                super(size);
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                SlotContext context = new SlotContext(id, entity, slot, false);
                CurioEquipEvent event = new CurioEquipEvent(stack, context);
                MinecraftForge.EVENT_BUS.post(event);
                if (event.getResult() != Event.Result.DEFAULT) {
                    return event.getResult() == Event.Result.ALLOW;
                }
                ISlotType type = CuriosEntityManager.SERVER.getEntitySlots(entity.m_6095_()).get(id);
                return type != null && CuriosApi.testCurioPredicates(type.getValidators(), new SlotResult(context, stack))
                        && CuriosApi.getCurio(stack).map(curio -> curio.canEquip(context)).orElse(true);
            }
        }
    }
}
