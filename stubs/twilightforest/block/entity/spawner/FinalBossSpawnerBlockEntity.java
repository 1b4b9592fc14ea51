// Stand-in for Twilight Forest: the final castle's boss spawner; Twilight Forest has no final boss to spawn in it.
package twilightforest.block.entity.spawner;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import twilightforest.init.TFBlockEntities;

public class FinalBossSpawnerBlockEntity extends BossSpawnerBlockEntity {
    public FinalBossSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(TFBlockEntities.FINAL_BOSS_SPAWNER.get(), pos, state);
    }

    @Override
    protected boolean spawnMyBoss(ServerLevelAccessor accessor) {
        return false;
    }
}
