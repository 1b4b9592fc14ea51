// Stand-in for Mekanism: a pressurized tube block of a tier, making and ticking its tube.
package mekanism.common.block.transmitter;

import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tier.TubeTier;
import mekanism.common.tile.transmitter.TileEntityPressurizedTube;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockPressurizedTube extends Block implements EntityBlock {
    public final TubeTier tier;

    /**
     * Plain default properties here; Mekanism's tube block also has a transmitter's shape and
     * connections.
     */
    public BlockPressurizedTube(TubeTier tier) {
        super(BlockBehaviour.Properties.m_284310_());
        this.tier = tier;
    }

    /** The tube's block entity type, per tier. */
    public abstract TileEntityTypeRegistryObject<? extends TileEntityPressurizedTube> getTileType();

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return getTileType().get().m_155264_(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        return getTileType().ticker(level.f_46443_);
    }
}
