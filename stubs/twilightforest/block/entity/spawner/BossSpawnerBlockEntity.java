// Stand-in for Twilight Forest: a boss spawner: once a player is near (and not in peaceful) it spawns its boss and is used up.
package twilightforest.block.entity.spawner;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class BossSpawnerBlockEntity extends BlockEntity {
    protected boolean spawnedBoss;

    protected BossSpawnerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BossSpawnerBlockEntity spawner) {
        if (spawner.spawnedBoss || !spawner.anyPlayerInRange() || level.m_46791_() == Difficulty.PEACEFUL) {
            return;
        }
        if (level instanceof ServerLevelAccessor accessor && spawner.spawnMyBoss(accessor)) {
            level.m_46961_(pos, false);
            spawner.spawnedBoss = true;
        }
    }

    /** Whether a player is within 9 blocks. */
    public boolean anyPlayerInRange() {
        return !f_58857_.m_45976_(Player.class, new AABB(f_58858_).m_82400_(9.0D)).isEmpty();
    }

    protected abstract boolean spawnMyBoss(ServerLevelAccessor accessor);
}
