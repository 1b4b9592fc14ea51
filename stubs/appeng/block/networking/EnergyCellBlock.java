// Stand-in for AE2: the energy cell block.
package appeng.block.networking;

import appeng.blockentity.networking.EnergyCellBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Makes a fresh EnergyCellBlockEntity for each placed block.
 */
public class EnergyCellBlock extends Block implements EntityBlock {
    public EnergyCellBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EnergyCellBlockEntity(pos, state);
    }
}
