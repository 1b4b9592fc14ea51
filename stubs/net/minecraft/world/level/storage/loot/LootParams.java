// Stand-in for Minecraft: the parameters of a loot roll: the level it rolls in, and the block entity of a broken block.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final BlockEntity blockEntity;

    private LootParams(ServerLevel level, BlockEntity blockEntity) {
        this.level = level;
        this.blockEntity = blockEntity;
    }

    public BlockEntity blockEntity() {
        return blockEntity;
    }

    public ServerLevel m_287258_() {
        return level;
    }

    public static class Builder {
        private final ServerLevel level;
        private BlockEntity blockEntity;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public Builder withBlockEntity(BlockEntity blockEntity) {
            this.blockEntity = blockEntity;
            return this;
        }

        public LootParams m_287235_(LootContextParamSet set) {
            return new LootParams(level, blockEntity);
        }
    }
}
