/*
 * Wires Touhou Little Maid work into Changed creatures. A menu type is registered on the mod bus,
 * and its screen is registered only on a client. The task list supplies the button ids. Two
 * persistent-data keys hold the task and the owning player, and isWorkBoundToOtherPlayer reads the
 * owner key.
 */
package github.com.gengyoubo.CE.compat.maid;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;

import java.util.List;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Touhou Little Maid work for Changed creatures: the work menu (its screen on the client), and the task and the
 * work owner kept in the creature's persistent data.
 */
public final class LatexMaidCompat {
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "changed_extra");
    /**
     * IForgeMenuType lets the client build the menu from the extra buffer that open writes.
     */
    public static final RegistryObject<MenuType<MaidWorkMenu>> WORK_MENU = MENUS.register("maid_work", () -> IForgeMenuType.create(MaidWorkMenu::new));

    private LatexMaidCompat() {
    }

    public static void initialize(IEventBus modBus) {
        MENUS.register(modBus);
        // The screen class is client-only, so its listener is added only on a client dist.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.addListener(MaidWorkScreen::register);
        }
    }

    public static String taskTag() {
        return "changed_extra_maid_task";
    }

    public static String workOwnerTag() {
        return "changed_extra_maid_owner";
    }

    /** Touhou Little Maid's tasks in its own order, which stays put: their indices are the menu's button ids. */
    static List<IMaidTask> tasks() {
        return TaskManager.getTaskIndex();
    }

    /**
     * True only when an owner UUID is stored and differs from the player's; a creature with no
     * owner is bound to no one.
     */
    static boolean isWorkBoundToOtherPlayer(ChangedEntity creature, ServerPlayer player) {
        CompoundTag data = creature.getPersistentData();
        return data.m_128403_(workOwnerTag()) && !data.m_128342_(workOwnerTag()).equals(player.m_20148_());
    }

    /** Opens the creature's work menu: the client's copy reads the creature's id, then whether the wheel opened it. */
    public static void open(ServerPlayer player, ChangedEntity creature, boolean fromWheel) {
        // The server's menu gets the id and flag directly, while the client's copy is built from
        // the buffer, so the two writes must keep this order.
        NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inventory, ignored) -> new MaidWorkMenu(id, inventory, creature.m_19879_(), fromWheel),
                creature.m_5446_()), buf -> buf.writeInt(creature.m_19879_()).writeBoolean(fromWheel));
    }
}
