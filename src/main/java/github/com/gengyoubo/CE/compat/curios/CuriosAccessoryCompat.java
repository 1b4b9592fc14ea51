/*
 * Moves items out of Changed's legacy accessory storage into Curios. initialize wires up
 * ChangedCuriosSlots and calls migrate when a server player logs in and at the start of each tick
 * for server players whose m_6084_ is true. migrate handles each legacy slot in turn, trying empty
 * Curios slots first, then the main inventory, then a dropped item entity. It writes the leftover
 * back to the legacy slot only when the world refuses the drop. migrate returns at once when the
 * legacy container is absent, is DUMMY, or reports m_7983_.
 */
package github.com.gengyoubo.CE.compat.curios;

import net.ltxprogrammer.changed.data.AccessorySlots;
import net.ltxprogrammer.changed.entity.LivingEntityDataExtension;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosAccessoryCompat {
    public static void initialize(IEventBus modBus) {
        ChangedCuriosSlots.initialize(modBus);

        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, PlayerEvent.PlayerLoggedInEvent.class,
                event -> {
                    if (event.getEntity() instanceof ServerPlayer player)
                        migrate(player);
                });

        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, TickEvent.PlayerTickEvent.class,
                event -> {
                    // Only the START phase is handled, so migration runs at most once per tick.
                    if (event.phase == TickEvent.Phase.START && event.player instanceof ServerPlayer player
                            && player.m_6084_())
                        migrate(player);
                });
    }

    // Moves items out of Changed's own accessory slots into Curios, the inventory, or the world.
    public static void migrate(ServerPlayer player) {
        AccessorySlots legacy = ((LivingEntityDataExtension) player).getAccessorySlots().orElse(null);
        if (legacy == null || legacy == AccessorySlots.DUMMY || legacy.m_7983_())
            return;

        // Players without a Curios inventory keep their legacy items untouched.
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> migrate(player, legacy, curios));
    }

    private static void migrate(ServerPlayer player, AccessorySlots legacy, ICuriosItemHandler curios) {
        for (int i = 0; i < legacy.m_6643_(); ++i) {
            if (legacy.m_8020_(i).m_41619_())
                continue;

            // The stack from m_8016_ passes through each destination in turn, and whatever one
            // step leaves over goes on to the next.
            ItemStack remaining = legacy.m_8016_(i);
            remaining = insertIntoEmptySlots(curios, remaining);
            if (!remaining.m_41619_())
                remaining = ItemHandlerHelper.insertItemStacked(new PlayerMainInvWrapper(player.m_150109_()), remaining, false);
            if (!remaining.m_41619_()) {
                ItemEntity drop = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.5,
                        player.m_20189_(), remaining);
                drop.m_32060_();
                // When the world does not accept the drop, the leftover is written back into
                // legacy slot i so it stays with the player.
                if (!player.m_9236_().m_7967_(drop))
                    legacy.m_6836_(i, remaining);
            }
        }
        player.m_150109_().m_6596_();
        player.f_36095_.m_38946_();
    }

    /**
     * Uses only slots that are empty when visited, so nothing is stacked onto existing curios.
     * Handlers are tried in map order, and scanning stops once m_41619_ reports the remainder
     * empty. If insertItem hands the stack back unchanged, the next empty slot is tried, and
     * whatever is left after all handlers is returned.
     */
    static ItemStack insertIntoEmptySlots(ICuriosItemHandler curios, ItemStack stack) {
        ItemStack remaining = stack;
        for (ICurioStacksHandler handler : curios.getCurios().values()) {
            IDynamicStackHandler slots = handler.getStacks();
            for (int i = 0; i < slots.getSlots() && !remaining.m_41619_(); ++i) {
                if (slots.getStackInSlot(i).m_41619_())
                    remaining = slots.insertItem(i, remaining, false);
            }
            if (remaining.m_41619_())
                break;
        }
        return remaining;
    }

    private CuriosAccessoryCompat() {
    }
}
