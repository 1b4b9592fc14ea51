/*
 * Tracks one camp core at a block position for one player. On the server, each broadcast builds a
 * fresh view from the core's settlement and compares it with the stored one. Only a change
 * produces a Snapshot packet, addressed by this menu's container id.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

/** The camp screen's menu (no slots): the server sends the camp's view whenever it changes; the client keeps the last one. */
public final class LatexCampfireMenu extends AbstractContainerMenu {
    private final Player player;
    private final BlockPos pos;
    private final ContainerLevelAccess access;
    /** On the client the view received; on the server the view last sent. */
    CampNetwork.View view;

    public LatexCampfireMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
        // The open buffer carries the core's block position.
        this(id, inventory, buffer.m_130135_());
    }

    LatexCampfireMenu(int id, Inventory inventory, BlockPos pos) {
        super(LatexCampfireCompat.MENU.get(), id);
        this.player = inventory.f_35978_;
        this.pos = pos;
        this.access = ContainerLevelAccess.m_39289_(player.m_9236_(), pos);
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu closes once the block at pos is no longer the campfire or the player moves out
        // of reach.
        return m_38889_(access, player, LatexCampfireCompat.BLOCK.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // There are no slots, so shift-click moves nothing.
        return ItemStack.f_41583_;
    }

    @Override
    public void m_38946_() {
        // On the client the player is no ServerPlayer, so this returns early; it also returns when
        // the core block entity is gone.
        if (!(player instanceof ServerPlayer server) || !(player.m_9236_() instanceof ServerLevel level)
                || !(level.m_7702_(pos) instanceof LatexCampfireBlockEntity core)) return;
        LatexSettlementData.Settlement camp = LatexSettlementService.resolve(level, core);
        CampNetwork.View next = camp == null ? null : new CampNetwork.View(camp.faction, camp.prosperity, camp.residents.size(), camp.raid.name());
        // Records compare by fields, so an unchanged camp sends nothing. Example: view starts
        // null, so a core with no camp sends no packet at all until a camp appears.
        if (!Objects.equals(next, view)) {
            view = next;
            CampNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> server), new CampNetwork.Snapshot(f_38840_, next));
        }
    }
}
