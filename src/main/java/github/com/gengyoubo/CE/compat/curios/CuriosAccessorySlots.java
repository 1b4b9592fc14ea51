/*
 * Exposes a player's Curios inventory as an AccessorySlots, so each accessory slot type reads and
 * writes a matching Curios slot instead of separate storage. forEntity builds one for players with
 * a Curios inventory. The constructor registers which types are available and copies the matching
 * stacks into the parent's own per-type storage. Each mutating method locates the backing slot
 * with find, changes the Curios handler, then calls refresh so the parent's copy matches. Ticking,
 * NBT load, network reads and the bulk copy and drop methods have empty bodies, so Curios stays
 * the only place items live.
 */
package github.com.gengyoubo.CE.compat.curios;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.ltxprogrammer.changed.data.AccessorySlotType;
import net.ltxprogrammer.changed.data.AccessorySlots;
import net.ltxprogrammer.changed.init.ChangedRegistry;
import net.ltxprogrammer.changed.util.EntityUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosAccessorySlots extends AccessorySlots {
    /**
     * Curios inventory of the wrapped player; lookups read its live handler map on every call
     * rather than a cached snapshot.
     */
    private final ICuriosItemHandler curios;

    public static Optional<AccessorySlots> forEntity(LivingEntity entity, boolean visual) {
        // Any entity whose underlying entity is not a Player yields an empty Optional.
        if (!(EntityUtil.maybeGetUnderlying(entity) instanceof Player player)) return Optional.empty();
        // resolve() turns the Forge lazy capability into an Optional, so a player without a Curios
        // inventory also gives an empty result.
        return CuriosApi.getCuriosInventory(player).resolve()
                .map(curios -> new CuriosAccessorySlots(player, curios, visual));
    }

    private CuriosAccessorySlots(Player player, ICuriosItemHandler curios, boolean visual) {
        super(player);
        this.curios = curios;
        // A type counts as available when one of its alias groups has at least one slot, or when
        // find already locates a tagged stack for it, for example in the generic "curio" group. An
        // empty drop consumer is passed.
        super.initialize(type -> hasCuriosType(type) || find(type, visual) != null, stack -> {});
        // Seed the parent's per-type copy from Curios, using f_41583_ for types with no matching
        // stack.
        for (AccessorySlotType type : getOrderedSlots()) {
            Binding binding = find(type, visual);
            super.setItem(type, binding == null ? ItemStack.f_41583_ : binding.stack());
        }
    }

    /**
     * Only alias ids are checked here; the generic "curio" group does not make a type available on
     * its own.
     */
    private boolean hasCuriosType(AccessorySlotType type) {
        return ChangedCuriosSlots.aliases(type).stream().anyMatch(id -> {
            ICurioStacksHandler stacks = curios.getCurios().get(id);
            return stacks != null && stacks.getStacks().getSlots() > 0;
        });
    }

    /**
     * Walks the groups in handlersFor order and each slot within them, returning the first slot
     * whose stack has the type's item tag, or null. Only one slot is bound per type, so a second
     * tagged stack is ignored.
     */
    private Binding find(AccessorySlotType type, boolean visual) {
        for (var entry : handlersFor(type)) {
            ICurioStacksHandler stacks = entry.getValue();
            IDynamicStackHandler items = stacks.getStacks();
            for (int index = 0; index < items.getSlots(); ++index) {
                // In visual mode, a slot whose rendering is switched off is skipped, but only when
                // its group supports toggling; outside visual mode every slot is considered.
                if (!visual || !stacks.canToggleRendering() || stacks.getRenders().get(index)) {
                    // When rendering, a filled cosmetic slot takes precedence over the equipped one
                    IDynamicStackHandler backing = items;
                    if (visual && stacks.hasCosmetic() && !stacks.getCosmeticStacks().getStackInSlot(index).m_41619_()) {
                        backing = stacks.getCosmeticStacks();
                    }
                    ItemStack stack = backing.getStackInSlot(index);
                    if (!stack.m_41619_() && stack.m_204117_(type.getItemTag())) return new Binding(backing, index);
                }
            }
        }
        return null;
    }

    /**
     * Needs the type's tag plus at least one slot in a matching group that fails no m_41619_ check
     * on its current stack and accepts the stack through isItemValid; an occupied slot never
     * counts as room.
     */
    public boolean isItemAllowedWithOthers(AccessorySlotType type, ItemStack stack) {
        if (stack.m_41619_()) return true;
        if (!stack.m_204117_(type.getItemTag())) return false;
        for (var entry : handlersFor(type)) {
            IDynamicStackHandler items = entry.getValue().getStacks();
            for (int index = 0; index < items.getSlots(); ++index)
                if (items.getStackInSlot(index).m_41619_() && items.isItemValid(index, stack)) return true;
        }
        return false;
    }

    /**
     * Inserts a copy of the stack slot by slot, passing what insertItem returns as the leftover
     * into the next slot, then gives the caller's stack the leftover's count. For example, two
     * items offered to a single free slot that holds one leave the caller's stack at one and
     * return false.
     */
    public boolean moveToSlot(AccessorySlotType type, ItemStack stack) {
        if (type == null || stack.m_41619_() || !stack.m_204117_(type.getItemTag())) return false;
        ItemStack remaining = stack.m_41777_();
        for (var entry : handlersFor(type)) {
            IDynamicStackHandler items = entry.getValue().getStacks();
            for (int index = 0; index < items.getSlots() && !remaining.m_41619_(); ++index)
                if (items.getStackInSlot(index).m_41619_()) remaining = items.insertItem(index, remaining, false);
            // Stop at the first group that took everything, so later groups, including "curio",
            // are left untouched.
            if (remaining.m_41619_()) break;
        }
        stack.m_41764_(remaining.m_41613_());
        refresh(type);
        return stack.m_41619_();
    }

    // Matching alias slots come first, the generic "curio" slot last
    private List<Map.Entry<String, ICurioStacksHandler>> handlersFor(AccessorySlotType type) {
        // A boolean sort key orders false before true, which is what puts "curio" after the alias
        // groups; the list is rebuilt per call, so Curios changes are seen at once.
        return curios.getCurios().entrySet().stream()
                .filter(entry -> ChangedCuriosSlots.aliases(type).contains(entry.getKey()) || entry.getKey().equals("curio"))
                .sorted(Comparator.comparing(entry -> entry.getKey().equals("curio"))).toList();
    }

    /**
     * Checks every registered accessory slot type, not only the ones this instance made available.
     */
    public boolean hasSpaceFor(ItemStack stack) {
        return ChangedRegistry.ACCESSORY_SLOTS.get().getValues().stream()
                .anyMatch(type -> stack.m_204117_(type.getItemTag()) && isItemAllowedWithOthers(type, stack));
    }

    @Override
    public void setItem(AccessorySlotType type, ItemStack stack) {
        if (type == null) return;
        Binding binding = find(type, false);
        if (binding != null) {
            // A bound slot is only overwritten when the new stack passes m_41619_ or the handler's
            // isItemValid accepts it; otherwise the call leaves Curios unchanged.
            if (stack.m_41619_() || binding.handler().isItemValid(binding.index(), stack))
                binding.handler().setStackInSlot(binding.index(), stack);
        } else if (!stack.m_41619_()) {
            // With no tagged stack already bound, the item goes through moveToSlot, which can
            // shrink the caller's stack.
            moveToSlot(type, stack);
        }
        refresh(type);
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        setItem(getSlotTypeByIndex(index), stack);
    }

    @Override
    public ItemStack m_8016_(int index) {
        AccessorySlotType type = getSlotTypeByIndex(index);
        if (type == null) return ItemStack.f_41583_;
        Binding binding = find(type, false);
        if (binding == null) return ItemStack.f_41583_;
        // Read the stack before clearing, since Binding.stack reads the handler live and would
        // return the cleared slot afterwards.
        ItemStack stack = binding.stack();
        binding.handler().setStackInSlot(binding.index(), ItemStack.f_41583_);
        refresh(type);
        return stack;
    }

    public ItemStack m_7407_(int index, int amount) {
        AccessorySlotType type = getSlotTypeByIndex(index);
        Binding binding = type == null ? null : find(type, false);
        if (binding == null || amount <= 0) return ItemStack.f_41583_;
        ItemStack removed = binding.stack().m_41620_(amount);
        // The split is taken from the stack the handler returned, and the slot is reset to
        // f_41583_ once that stack passes m_41619_.
        if (binding.stack().m_41619_()) binding.handler().setStackInSlot(binding.index(), ItemStack.f_41583_);
        refresh(type);
        return removed;
    }

    /**
     * Writes through super.setItem rather than this class's override, so updating the parent's
     * copy does not write back into Curios or recurse.
     */
    private void refresh(AccessorySlotType type) {
        Binding binding = find(type, false);
        super.setItem(type, binding == null ? ItemStack.f_41583_ : binding.stack());
    }

    /**
     * Checks one bound stack per type: it stays only if isAvailable accepts the type and the type
     * can hold it for owner; otherwise it is cleared from Curios and handed to dropItem. Returns
     * whether anything was removed.
     */
    @Override
    public boolean initialize(java.util.function.Predicate<AccessorySlotType> isAvailable, java.util.function.Consumer<ItemStack> dropItem) {
        boolean changed = false;
        for (AccessorySlotType type : getOrderedSlots()) {
            Binding binding = find(type, false);
            if (binding == null || (isAvailable.test(type) && type.canHoldItem(binding.stack(), owner))) continue;
            ItemStack stack = binding.stack();
            binding.handler().setStackInSlot(binding.index(), ItemStack.f_41583_);
            dropItem.accept(stack);
            refresh(type);
            changed = true;
        }
        return changed;
    }

    public void m_6211_() {
        // Goes through the overriding setItem, so Curios slots bound to each type are changed, not
        // only the parent's copy.
        for (AccessorySlotType type : getOrderedSlots()) setItem(type, ItemStack.f_41583_);
    }

    public void tick() {}
    public void dropAll(java.util.function.Consumer<ItemStack> dropItem) {}
    public void setAll(AccessorySlots other, boolean keepItems) {}
    public void replaceWith(AccessorySlots other) {}
    public void load(CompoundTag tag) {}
    public void readNetwork(FriendlyByteBuf buffer) {}

    /**
     * Points at one slot of one Curios handler; stack() re-reads the slot on every call, so it
     * sees changes made after find returned it.
     */
    private record Binding(IDynamicStackHandler handler, int index) {
        ItemStack stack() { return handler.getStackInSlot(index); }
    }
}
