/*
 * Machine block for a latex energy converter that comes in a white or dark variant chosen at
 * construction. The variant flag is handed to each LatexEnergyConverterBlockEntity it creates. It
 * also picks which registered block entity type the ticker accepts, so each variant ticks only its
 * own converter. Using the block as a ServerPlayer opens the shared MachineStatusMenu at this
 * position.
 */
package github.com.gengyoubo.CE.LP.Block;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.LatexEnergyConverterBlockEntity;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.world.Menu.MachineStatusMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LatexEnergyConverterBlock extends BaseEntityBlock {
    /**
     * Variant selector, fixed per block instance: it goes into every block entity and decides the
     * expected ticker type.
     */
    private final boolean white;

    public LatexEnergyConverterBlock(BlockBehaviour.Properties properties, boolean white) {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 10.0F));
        this.white = white;
    }

    @NotNull
    @Override
    public RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Opening happens only on the ServerPlayer path through MachineStatusMenu.open.
            MachineStatusMenu.open(serverPlayer, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new LatexEnergyConverterBlockEntity(pos, state, white);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Example: with white true, expected is WHITE_LATEX_POWER_CONVERTER, so a request for the
        // dark type returns null. A ticker is also withheld whenever level.f_46443_ is true.
        BlockEntityType<?> expected = white
                ? CELPBlockEntity.WHITE_LATEX_POWER_CONVERTER.get()
                : CELPBlockEntity.DARK_LATEX_POWER_CONVERTER.get();
        if (type == expected && !level.f_46443_) {
            return (world, pos, blockState, be) -> {
                // The lambda is typed for any T, so the instanceof check guards the call to tick.
                if (be instanceof LatexEnergyConverterBlockEntity converter) {
                    converter.tick();
                }
            };
        }
        return null;
    }
}
