/*
 * Holds a core's link to its settlement, namely the settlement id, faction and active flag,
 * written to and read from NBT. bind copies these from a settlement, marks the entity changed and
 * sets the block's LIT state to match active, so a core is lit only while its bound settlement is
 * active.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class LatexCampfireBlockEntity extends BlockEntity {
    /**
     * Null until the core is bound; it is saved only when set, and a missing tag loads back as
     * null.
     */
    UUID settlementId;
    String faction = "white";
    boolean active;

    public LatexCampfireBlockEntity(BlockPos pos, BlockState state) {
        super(LatexCampfireCompat.CORE.get(), pos, state);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (settlementId != null) tag.m_128362_("SettlementId", settlementId);
        tag.m_128359_("Faction", faction);
        tag.m_128379_("Active", active);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        settlementId = tag.m_128403_("SettlementId") ? tag.m_128342_("SettlementId") : null;
        faction = tag.m_128461_("Faction");
        active = tag.m_128471_("Active");
    }

    void bind(LatexSettlementData.Settlement camp) {
        settlementId = camp.id; faction = camp.faction; active = camp.active; m_6596_();
        // The state is rewritten only when a level is attached and LIT differs; flag 3 updates
        // neighbours and clients.
        if (f_58857_ != null && m_58900_().m_61143_(LatexCampfireBlock.LIT) != active)
            f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(LatexCampfireBlock.LIT, active), 3);
    }
}
