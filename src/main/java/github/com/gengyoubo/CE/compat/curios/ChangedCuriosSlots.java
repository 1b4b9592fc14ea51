/*
 * Bridges Changed's accessory slot registry into Curios. initialize registers a Curios validator
 * predicate and reinstalls slots on every resource reload. It also denies equip events that break
 * Changed's pairing rules and, once loading completes, registers a ChangedCurioItem for each
 * AccessoryItem that has no Curio yet. installSlots rewrites the Curios server slot map and
 * per-entity slot map so that every accessory slot type exists for EntityType.f_20532_ and carries
 * the validator. canEquip and blockedByChangedEquipment scan the wearer's whole Curios inventory
 * and apply allowedWith and shouldDisableSlot in both directions.
 */
package github.com.gengyoubo.CE.compat.curios;

import github.com.gengyoubo.CE.mixins.CuriosEntityManagerAccessor;
import github.com.gengyoubo.CE.mixins.CuriosSlotManagerAccessor;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.ltxprogrammer.changed.data.AccessorySlotContext;
import net.ltxprogrammer.changed.data.AccessorySlotType;
import net.ltxprogrammer.changed.entity.AccessoryEntities;
import net.ltxprogrammer.changed.init.ChangedRegistry;
import net.ltxprogrammer.changed.item.AccessoryItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.event.CurioEquipEvent;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.common.data.CuriosEntityManager;
import top.theillusivec4.curios.common.data.CuriosSlotManager;
import top.theillusivec4.curios.common.slottype.SlotType;

public final class ChangedCuriosSlots {
    /**
     * Used both as the registered Curios predicate id and as the validator name written into
     * installed slots, so the two always match.
     */
    private static final ResourceLocation VALIDATOR = ResourceLocation.fromNamespaceAndPath("changed_extra", "changed_accessory");

    static void initialize(IEventBus modBus) {
        // The predicate accepts a stack exactly when typeFor finds a slot type for the slot's
        // identifier.
        CuriosApi.registerCurioPredicate(VALIDATOR, result -> typeFor(result.slotContext().identifier(),
                result.stack()).isPresent());

        // installSlots runs as a reload listener, so the Curios slot maps are rewritten on each
        // resource reload.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, AddReloadListenerEvent.class,
                event -> event.addListener((ResourceManagerReloadListener) resources -> installSlots()));

        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, CurioEquipEvent.class,
                event -> {
                    // An equip that is already denied stays denied; this listener only ever adds
                    // denials.
                    if (event.getResult() == Event.Result.DENY)
                        return;
                    boolean changedItem = typeFor(event.getSlotContext().identifier(), event.getStack()).isPresent();
                    // Changed accessories must pass canEquip; any other item is denied only when
                    // worn Changed gear disables the slot type behind the target identifier, for
                    // example a non-Changed item in a neck slot while a worn accessory's
                    // shouldDisableSlot returns true for the neck type.
                    if (changedItem ? !canEquip(event.getSlotContext(), event.getStack()) : blockedByChangedEquipment(event.getSlotContext()))
                        event.setResult(Event.Result.DENY);
                });

        // Items that already resolve to a Curio keep that implementation; only AccessoryItem
        // instances without one receive a new ChangedCurioItem each.
        modBus.addListener((FMLLoadCompleteEvent event) -> event.enqueueWork(() -> {
            for (Item item : ForgeRegistries.ITEMS) {
                if (item instanceof AccessoryItem && !CuriosApi.getCurio(new ItemStack(item)).isPresent())
                    CuriosApi.registerCurio(item, new ChangedCurioItem());
            }
        }));
    }

    /**
     * Lists the Curios identifiers a slot type may appear under. Only changed:neck gets two, with
     * "necklace" listed first; every other type uses just the path of its registry key, so a type
     * keyed example:hat gives ["hat"].
     */
    public static List<String> aliases(AccessorySlotType type) {
        ResourceLocation id = ChangedRegistry.ACCESSORY_SLOTS.getKey(type);
        return id.m_135827_().equals("changed") && id.m_135815_().equals("neck")
                ? List.of("necklace", "neck")
                : List.of(id.m_135815_());
    }

    /**
     * Chooses the first alias already present in existing, or else the first alias. For neck,
     * existing {"neck"} gives "neck", while an existing set with neither alias gives "necklace".
     */
    static String identifier(AccessorySlotType type, Collection<String> existing) {
        return aliases(type).stream().filter(existing::contains).findFirst().orElse(aliases(type).get(0));
    }

    // Makes sure every Changed accessory slot exists as a player Curios slot that accepts Changed accessories.
    public static void installSlots() {
        // The Curios server maps are copied into mutable maps here and written back as immutable
        // copies at the end.
        LinkedHashMap<String, ISlotType> slots = new LinkedHashMap<>(CuriosSlotManager.SERVER.getSlots());
        CuriosEntityManagerAccessor accessor = (CuriosEntityManagerAccessor) CuriosEntityManager.SERVER;
        LinkedHashMap<EntityType<?>, Map<String, ISlotType>> entities = new LinkedHashMap<>(accessor.changed_extra$getEntitySlots());
        LinkedHashMap<String, ISlotType> playerSlots = new LinkedHashMap<>(entities.getOrDefault(EntityType.f_20532_, Map.of()));

        for (AccessorySlotType type : ChangedRegistry.ACCESSORY_SLOTS.get().getValues()) {
            // An alias already used in the f_20532_ slot map wins, so an existing entity slot is
            // reused. Otherwise identifier chooses from the global slot names.
            String id = aliases(type).stream().filter(playerSlots::containsKey).findFirst()
                    .orElseGet(() -> identifier(type, slots.keySet()));
            ISlotType slot = slots.get(id);
            if (slot == null) {
                // A missing slot is created with size 1 and the type's no-item icon.
                slot = new SlotType.Builder(id).size(1).icon(type.getNoItemIcon()).build();
            }

            // The slot is rebuilt through its NBT form: the Validators list is read, the validator
            // is appended, and SlotType.from creates a fresh slot from the data.
            CompoundTag data = slot.writeNbt();
            ListTag validators = data.m_128437_("Validators", 8);
            // This check stops the validator from being added twice when installSlots runs again
            // on a later reload.
            if (!slot.getValidators().contains(VALIDATOR)) {
                validators.add(StringTag.m_129297_(VALIDATOR.toString()));
            }
            data.m_128365_("Validators", validators);
            slot = SlotType.from(data);

            // The same rebuilt slot goes into both the global map and the entity map, so the two
            // agree.
            slots.put(id, slot);
            playerSlots.put(id, slot);
        }

        ((CuriosSlotManagerAccessor) CuriosSlotManager.SERVER).changed_extra$setSlots(Map.copyOf(slots));
        entities.put(EntityType.f_20532_, Map.copyOf(playerSlots));
        accessor.changed_extra$setEntitySlots(Map.copyOf(entities));
    }

    public static Optional<AccessorySlotType> typeFor(String identifier, ItemStack stack) {
        // Stacks for which m_41619_ is true never match any type.
        if (stack.m_41619_())
            return Optional.empty();
        // The identifier "curio" matches any type. Otherwise the first registered type whose
        // aliases contain the identifier and whose item tag holds the stack wins, so a stack
        // tagged for several types resolves by registry iteration order.
        return ChangedRegistry.ACCESSORY_SLOTS.get().getValues().stream()
                .filter(type -> (aliases(type).contains(identifier) || identifier.equals("curio"))
                        && stack.m_204117_(type.getItemTag()))
                .findFirst();
    }

    /**
     * Returns false when no type accepts the stack and true when the context has no entity.
     * Otherwise the type's canHoldItem and the entity-type slot test must pass before the worn
     * curios are scanned.
     */
    static boolean canEquip(SlotContext context, ItemStack stack) {
        AccessorySlotType type = typeFor(context.identifier(), stack).orElse(null);
        if (type == null)
            return false;
        LivingEntity wearer = context.entity();
        if (wearer == null)
            return true;
        if (!type.canHoldItem(stack, wearer) || !AccessoryEntities.INSTANCE.canEntityTypeUseSlot(
                AccessoryEntities.getApparentEntityType(wearer)).test(type)) {
            return false;
        }
        // Cosmetic slots skip the conflict scan, so cosmetic items never clash with worn gear.
        if (context.cosmetic())
            return true;

        // A wearer without a Curios inventory cannot equip.
        return CuriosApi.getCuriosInventory(wearer).map(curios -> {
            for (var entry : curios.getCurios().entrySet()) {
                var stacks = entry.getValue().getStacks();
                for (int i = 0; i < stacks.getSlots(); ++i) {
                    // The target slot is skipped, so the stack being replaced there never
                    // conflicts with the new one.
                    if (entry.getKey().equals(context.identifier()) && i == context.index())
                        continue;

                    ItemStack other = stacks.getStackInSlot(i);
                    if (other.m_41619_())
                        continue;

                    Optional<AccessorySlotType> changedType = typeFor(entry.getKey(), other);
                    // Items that are not Changed accessories still get a type from their slot
                    // identifier, so Changed items can react to other gear worn in, for example, a
                    // neck slot.
                    AccessorySlotType otherType = changedType.orElseGet(() -> typeForIdentifier(entry.getKey()).orElse(null));
                    if (otherType == null)
                        continue;

                    // Two Changed accessories of the same type are refused even in different
                    // slots; a non-Changed item sitting in that type's slot does not trigger this
                    // rule.
                    if (otherType == type && changedType.isPresent())
                        return false;

                    // Compatibility is checked both ways: the new item may reject or disable the
                    // other item's type, and the other item may reject or disable the new type.
                    if (stack.m_41720_() instanceof AccessoryItem stackAccessory && (!stackAccessory.allowedWith(stack,
                            other, wearer, type, otherType)
                            || stackAccessory.shouldDisableSlot(new AccessorySlotContext(wearer, type, stack), otherType)))
                        return false;
                    if (other.m_41720_() instanceof AccessoryItem otherAccessory && (!otherAccessory.allowedWith(other,
                            stack, wearer, otherType, type)
                            || otherAccessory.shouldDisableSlot(new AccessorySlotContext(wearer, otherType, other), type)))
                        return false;
                }
            }
            return true;
        }).orElse(false);
    }

    /**
     * Unlike typeFor, this matches on identifier aliases alone, ignoring item tags and the "curio"
     * wildcard.
     */
    private static Optional<AccessorySlotType> typeForIdentifier(String identifier) {
        return ChangedRegistry.ACCESSORY_SLOTS.get().getValues().stream()
                .filter(type -> aliases(type).contains(identifier))
                .findFirst();
    }

    /**
     * Returns true when some worn Changed accessory disables the slot type behind this identifier.
     * Cosmetic slots, contexts without an entity and identifiers with no type are never blocked.
     */
    private static boolean blockedByChangedEquipment(SlotContext context) {
        if (context.cosmetic() || context.entity() == null)
            return false;
        AccessorySlotType targetType = typeForIdentifier(context.identifier()).orElse(null);
        if (targetType == null)
            return false;
        return CuriosApi.getCuriosInventory(context.entity()).map(curios -> {
            for (var entry : curios.getCurios().entrySet()) {
                var stacks = entry.getValue().getStacks();
                for (int i = 0; i < stacks.getSlots(); ++i) {
                    ItemStack other = stacks.getStackInSlot(i);
                    // Slots whose stacks typeFor rejects, including those for which m_41619_ is
                    // true, contribute nothing.
                    AccessorySlotType type = typeFor(entry.getKey(), other).orElse(null);
                    if (type == null)
                        continue;
                    if (other.m_41720_() instanceof AccessoryItem otherAccessory
                            && otherAccessory.shouldDisableSlot(new AccessorySlotContext(context.entity(), type, other),
                            targetType))
                        return true;
                }
            }
            return false;
        }).orElse(false);
    }

    private ChangedCuriosSlots() {
    }
}
