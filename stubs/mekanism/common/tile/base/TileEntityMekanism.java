// Stand-in for Mekanism: the base of Mekanism's block entities: its type comes from its block, it updates each
// server tick, and its sustained data is saved with it.
package mekanism.common.tile.base;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.tile.interfaces.ISustainedData;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityMekanism extends BlockEntity {
    protected TileEntityMekanism(IBlockProvider provider, BlockPos pos, BlockState state) {
        super(((BlockTile<?, ?>) provider.getBlock()).getTileType().get(), pos, state);
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
        tile.onUpdateServer();
    }

    public static void tickClient(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
    }

    protected void onUpdateServer() {
    }

    public void markForSave() {
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (this instanceof ISustainedData sustained) {
            sustained.writeSustainedData(tag);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (this instanceof ISustainedData sustained) {
            sustained.readSustainedData(tag);
        }
    }
}
