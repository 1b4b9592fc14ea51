// Stand-in for Twilight Forest: the final boss spawner block, whose block entity ticks on the server.
package twilightforest.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import twilightforest.block.entity.spawner.BossSpawnerBlockEntity;
import twilightforest.block.entity.spawner.FinalBossSpawnerBlockEntity;

public class BossSpawnerBlock extends Block implements EntityBlock {
    public BossSpawnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // This stub always makes the final boss spawner entity; Twilight Forest's block makes the
        // one for its own boss variant.
        return new FinalBossSpawnerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : (tickLevel, pos, tickState, entity) -> BossSpawnerBlockEntity.tick(tickLevel, pos, tickState, (BossSpawnerBlockEntity) entity);
    }
}
