/*
 * Defines the camp core block: it has a facing, a LIT state that gives light level 13, and a
 * LatexCampfireBlockEntity that records its settlement. Placing it as a server player claims a new
 * settlement, and using it claims one if none resolves, then opens either the outpost view or the
 * settlement view through LatexSettlementService. Replacing it with a different block deactivates
 * the settlement, drops follow a chance read from the loot parameters, and a lit core emits
 * particles and an occasional sound.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class LatexCampfireBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public LatexCampfireBlock() {
        // Copies the properties of Blocks.f_50683_ and makes light depend on LIT: 13 when lit, 0
        // otherwise.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)
                .m_60953_(state -> state.m_61143_(LIT) ? 13 : 0));
        // The default state faces north and is unlit; LIT is changed later by the block entity's
        // bind.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(FACING, LIT); }
    @Override public BlockState m_5573_(BlockPlaceContext c) { return m_49966_().m_61124_(FACING, c.m_8125_()); }
    @Override public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
    /**
     * The same 16 by 16 footprint, 7 pixels high, is returned for every state.
     */
    @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Block.m_49796_(0, 0, 0, 16, 7, 16); }
    @Override public BlockEntity m_142194_(BlockPos p, BlockState s) { return new LatexCampfireBlockEntity(p, s); }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // If f_81464_ is present the item drops with probability 1/chance, e.g. chance 4 gives
        // 25%; without it the item always drops, and nothing else is ever returned.
        LootParams params = builder.m_287235_(LootContextParamSets.f_81421_);
        Float chance = params.m_287251_(LootContextParams.f_81464_);
        return chance == null || params.m_287182_().f_46441_.m_188501_() <= 1f / chance
                ? List.of(new ItemStack(LatexCampfireCompat.CAMPFIRE_ITEM.get())) : List.of();
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only a server player's placement claims; settlementId is cleared first, so claim never
        // sees an earlier id on this core.
        if (level instanceof ServerLevel server && placer instanceof ServerPlayer player
                && level.m_7702_(pos) instanceof LatexCampfireBlockEntity core) {
            core.settlementId = null;
            LatexSettlementService.claim(server, core, player);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level instanceof ServerLevel server && player instanceof ServerPlayer owner && level.m_7702_(pos) instanceof LatexCampfireBlockEntity core) {
            // A core whose settlement does not resolve is claimed by whoever uses it; sneaking, or
            // openOutpost returning false, falls back to LatexSettlementService.open.
            if (LatexSettlementService.resolve(server, core) == null) LatexSettlementService.claim(server, core, owner);
            if (owner.m_6144_() || !LatexSettlementService.openOutpost(server, core, owner)) LatexSettlementService.open(owner, core);
        }
        // The result depends only on f_46443_, not on whether the service calls ran.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        // Deactivates only when the block becomes a different block, so LIT or FACING changes keep
        // the settlement; this runs before super, while the block entity can still be fetched.
        if (!state.m_60713_(next.m_60734_()) && level instanceof ServerLevel server
                && level.m_7702_(pos) instanceof LatexCampfireBlockEntity core) LatexSettlementService.deactivate(server, core);
        super.m_6810_(state, level, pos, next, moving);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Only lit cores show effects: one particle from the centre on each call, plus a sound
        // with a 1 in 10 chance.
        if (!state.m_61143_(LIT)) return;
        level.m_7106_(ParticleTypes.f_123777_, pos.m_123341_() + .5, pos.m_123342_() + .6, pos.m_123343_() + .5, 0, .05, 0);
        if (random.m_188503_(10) == 0)
            level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11784_, SoundSource.BLOCKS, .5f, 1f, false);
    }
}
