/*
 * Abstract base for the space tower blocks; it only makes them entity blocks that render their
 * model instead of BaseEntityBlock's default shape.
 */
package github.com.gengyoubo.CE.LP.Block;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The base of the space tower blocks: a block with an entity, drawn by its model.
 */
public abstract class SpaceTowerBlock extends BaseEntityBlock {
    protected SpaceTowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
