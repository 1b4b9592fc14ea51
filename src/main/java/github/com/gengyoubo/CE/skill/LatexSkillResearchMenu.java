/*
 * Container menu with no slots, tied to a research table position. The server builds it with a
 * BlockPos, and the client builds it from a BlockPos read off the network buffer. It stores the
 * player and position so the table's block entity can be looked up on demand. Validity is
 * delegated to m_38889_ with the table block.
 */
package github.com.gengyoubo.CE.skill;

import github.com.gengyoubo.CE.BlockEntity.LatexSkillResearchBlockEntity;
import github.com.gengyoubo.CE.LP.world.Menu.CEMenus;
import github.com.gengyoubo.CE.init.CEBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;

public final class LatexSkillResearchMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;
    private final Player player;
    private final BlockPos position;

    public LatexSkillResearchMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
        this(id, inventory, buffer.m_130135_());
    }

    public LatexSkillResearchMenu(int id, Inventory inventory, BlockPos pos) {
        super(CEMenus.LATEX_SKILL_RESEARCH.get(), id);
        this.access = ContainerLevelAccess.m_39289_(inventory.f_35978_.m_9236_(), pos);
        this.player = inventory.f_35978_;
        this.position = pos;
    }

    /**
     * Looked up fresh on each call in the player's level; null when the block entity there is
     * missing or of another type.
     */
    public LatexSkillResearchBlockEntity station() {
        return this.player.m_9236_().m_7702_(this.position) instanceof LatexSkillResearchBlockEntity station ? station : null;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, CEBlock.LATEX_SKILL_RESEARCH_TABLE.get());
    }

    /**
     * This menu adds no slots, so shift-click always yields f_41583_.
     */
    @Override
    public ItemStack m_7648_(Player player, int slot) {
        return ItemStack.f_41583_;
    }

    /**
     * True only when the player's open f_36096_ menu is this type and still passes m_6875_.
     */
    public static boolean isResearching(Player player) {
        return player.f_36096_ instanceof LatexSkillResearchMenu menu && menu.m_6875_(player);
    }
}
