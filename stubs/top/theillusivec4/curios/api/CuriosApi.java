// Stand-in for Curios: the entities' Curios inventories, the slot validators (curio predicates) and the curios of items.
package top.theillusivec4.curios.api;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.capability.CurioInventory;

public final class CuriosApi {
    /**
     * Starts empty and holds only what callers register, unlike Curios, which registers its own
     * predicates such as curios:tag; a validator id with no predicate here accepts nothing.
     */
    private static final Map<ResourceLocation, Predicate<SlotResult>> PREDICATES = new ConcurrentHashMap<>();
    private static final Map<Item, ICurioItem> CURIOS = new ConcurrentHashMap<>();
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());

    private record ItemizedCurio(ICurioItem item, ItemStack getStack) implements ICurio {
    }

    /** The entity's Curios inventory, made on first use. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return entity == null ? LazyOptional.empty() : LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, CurioInventory::new));
    }

    public static void registerCurioPredicate(ResourceLocation id, Predicate<SlotResult> predicate) {
        PREDICATES.put(id, predicate);
    }

    /** Whether one of the slot's validators accepts the stack. */
    public static boolean testCurioPredicates(Set<ResourceLocation> validators, SlotResult result) {
        return validators.stream().map(PREDICATES::get).anyMatch(predicate -> predicate != null && predicate.test(result));
    }

    /** The curio behaviour of the stack: the curio registered for its item, or none. */
    public static LazyOptional<ICurio> getCurio(ItemStack stack) {
        ICurioItem item = CURIOS.get(stack.m_41720_());
        return item == null ? LazyOptional.empty() : LazyOptional.of(() -> new ItemizedCurio(item, stack));
    }

    public static void registerCurio(Item item, ICurioItem curio) {
        CURIOS.put(item, curio);
    }

    private CuriosApi() {
    }
}
