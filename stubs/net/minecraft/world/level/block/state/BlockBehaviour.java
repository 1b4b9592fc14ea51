// Stand-in for Minecraft: the base of blocks, with the properties they are built from and the hooks the level calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties f_60439_;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.f_60439_ = properties;
    }

    /** The outline: a full block unless the block says otherwise. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return new VoxelShape(0, 0, 0, 1, 1, 1);
    }

    public boolean m_7278_(BlockState state) {
        return false;
    }

    /** The signal a comparator reads from the block. */
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called when the block at pos becomes another state; a block with an entity loses it when the block changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
        if (this instanceof EntityBlock && !state.m_60713_(replacement.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    /** Called when the block of a neighbour changed; a plain block does nothing. */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos neighbor, boolean moving) {
    }

    public boolean m_7899_(BlockState state) {
        return false;
    }

    public static class Properties {
        /** The light each state gives. */
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static BlockBehaviour.Properties m_284310_() {
            return new BlockBehaviour.Properties();
        }

        /** The properties of the block, copied. */
        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) {
            // Only light emission is copied here, while Minecraft copies every property.
            BlockBehaviour.Properties copy = new BlockBehaviour.Properties();
            copy.lightEmission = block.f_60439_.lightEmission;
            return copy;
        }

        /**
         * Strength is ignored here, while Minecraft sets destroy time and explosion resistance
         * from it.
         */
        public BlockBehaviour.Properties m_60978_(float strength) {
            return this;
        }

        /**
         * Ignored here, while Minecraft turns off collision and occlusion.
         */
        public BlockBehaviour.Properties m_60955_() {
            return this;
        }

        public BlockBehaviour.Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public BlockBehaviour.Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }
    }
}
