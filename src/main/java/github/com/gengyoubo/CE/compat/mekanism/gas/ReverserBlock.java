/*
 * Mekanism tile block for the Reverser, built from GasCompat.REVERSER_TYPE with its properties
 * left unchanged. It defaults to facing NORTH, and it adds two translated tooltip lines after the
 * ones Mekanism adds.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import java.util.List;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class ReverserBlock extends BlockTile<ReverserBlockEntity, BlockTypeTile<ReverserBlockEntity>> {
    public ReverserBlock() {
        super(GasCompat.REVERSER_TYPE, properties -> properties);
        // A default state facing NORTH puts the rear gas input on the south side when the block is
        // placed from its default state.
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
    }

    @Override
    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        super.m_5871_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("tooltip.changed_extra.reverser"));
        tooltip.add(Component.m_237115_("tooltip.changed_extra.reverser.ports"));
    }
}
