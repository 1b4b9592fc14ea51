// Stand-in for Tinkers' Construct: a tank block of a capacity (a smeltery fuel tank).
package slimeknights.tconstruct.smeltery.block.component;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import slimeknights.tconstruct.smeltery.block.entity.component.TankBlockEntity;

/**
 * Unlike this block, Tinkers' tank state holds a light level taken from its fluid.
 */
public class SearedTankBlock extends Block implements EntityBlock {
    /** No fluid glows here. */
    public static final ToIntFunction<BlockState> LIGHT_GETTER = state -> 0;
    public final int capacity;

    public SearedTankBlock(Properties properties, int capacity) {
        super(properties);
        this.capacity = capacity;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TankBlockEntity(pos, state);
    }
}
