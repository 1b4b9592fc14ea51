/*
 * A seared tank block with a capacity of 8000 mB whose light comes from the inherited LIGHT_GETTER
 * and whose block entity is a LatexFuelTankBlockEntity.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import slimeknights.tconstruct.smeltery.block.component.SearedTankBlock;

public final class LatexFuelTankBlock extends SearedTankBlock {
    public LatexFuelTankBlock() {
        super(LatexSmelteryCompat.properties().m_60955_().m_60953_(LIGHT_GETTER), 8000);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LatexFuelTankBlockEntity(pos, state);
    }
}
