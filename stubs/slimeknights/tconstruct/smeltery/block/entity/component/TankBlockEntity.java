// Stand-in for Tinkers' Construct: the fluid tank of a tank block, of the block's capacity, loaded on placing.
package slimeknights.tconstruct.smeltery.block.entity.component;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import slimeknights.mantle.block.entity.MantleBlockEntity;
import slimeknights.tconstruct.smeltery.block.component.SearedTankBlock;

public class TankBlockEntity extends MantleBlockEntity {
    private static final BlockEntityType<TankBlockEntity> TYPE = BlockEntityType.Builder.m_155273_(TankBlockEntity::new).m_58966_(null);
    private final FluidTank tank;

    public TankBlockEntity(BlockPos pos, BlockState state) {
        this(TYPE, pos, state);
    }

    protected TankBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        tank = new FluidTank(((SearedTankBlock) state.m_60734_()).capacity);
    }

    public FluidTank getTank() {
        return tank;
    }

    /**
     * Loads the tank from the tag's top level and nothing saves it here, while Tinkers' Construct
     * saves and loads its tank.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        tank.readFromNBT(tag);
    }
}
