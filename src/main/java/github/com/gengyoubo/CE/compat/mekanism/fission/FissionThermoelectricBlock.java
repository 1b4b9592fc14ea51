/*
 * Defines the block for the thermoelectric fission upgrade. It adds two boolean state properties,
 * FUSED and LIT, which both start false and are later set by the block entity. Each use is routed
 * one of three ways: to a repair, to a diagnostic printout, or to the parent. The item tooltip
 * reads the saved fused flag from the same CEThermoelectric compound the block entity writes.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import java.util.List;

import mekanism.common.util.ItemDataUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Thermoelectric upgrade casing for the Mekanism fission reactor.
 * <p>
 * Using a heat exchange core on the block repairs a fused module; sneak-using it with an empty hand
 * prints the module diagnostics.
 */
public final class FissionThermoelectricBlock extends FissionUpgradeBlock {

    /**
     * Mirrors the block entity's fused flag in the block state;
     * FissionThermoelectricBlockEntity.updateVisual writes it together with LIT.
     */
    public static final BooleanProperty FUSED = BooleanProperty.m_61465_("fused");
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public FissionThermoelectricBlock() {
        super(FissionUpgrade.THERMOELECTRIC);
        // Both extra properties default to false, so a freshly placed block shows neither fused
        // nor lit until the block entity's server update syncs them.
        m_49959_(f_49792_.m_61090_().m_61124_(FUSED, false).m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // The parent's properties are registered first. FUSED and LIT must be added here because
        // the constructor sets both on the default state.
        builder.m_61104_(FUSED, LIT);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                       InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        boolean repair = held.m_150930_(FissionCompat.HEAT_EXCHANGE_CORE.get());
        boolean inspect = player.m_6144_() && held.m_41619_();
        // Anything other than holding a heat exchange core, or sneaking with an empty hand, falls
        // through to the parent behaviour.
        if (!repair && !inspect) {
            return super.m_6227_(state, level, pos, player, hand, hit);
        }
        // Work is done only when level.f_46443_ is false and the block entity at pos is the
        // thermoelectric type. In every other case the method still returns a result but changes
        // nothing.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof FissionThermoelectricBlockEntity thermo) {
            if (repair) {
                boolean repaired = thermo.repair(player);
                // One core is used up only if repair returned true, meaning the module was fused
                // and the reactor passed the safety check. No core is taken while the player's
                // f_35937_ ability flag is set.
                if (repaired && !player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
            } else {
                thermo.describe(player);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip,
                         TooltipFlag flag) {
        super.m_5871_(stack, level, tooltip, flag);
        // A fused module kept as an item carries the Fused key, so its tooltip gets a red fused
        // line ahead of the inspect hint.
        if (ItemDataUtils.getCompound(stack, "CEThermoelectric").m_128471_("Fused")) {
            tooltip.add(Component.m_237115_("state.changed_extra.thermo.fused")
                    .m_130940_(ChatFormatting.RED));
        }
        tooltip.add(Component.m_237115_("tooltip.changed_extra.thermo.inspect"));
    }
}
