// Stand-in for Minecraft: the item of a block; using it on a block places its block beside the clicked face.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    /** Makes this the block's item; the item registry calls it when the item is registered. */
    public void m_6192_(Map<Block, Item> blocks, Item item) {
        blocks.put(block, item);
    }

    /**
     * Places the block's placement state (none cancels), gives the new block entity the item's BlockEntityTag data,
     * tells the block who placed it and uses up one item; no stand-in player is in creative mode.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = block.m_5573_(place);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = place.m_43725_();
        BlockPos pos = place.m_8083_();
        // Places without checking that the spot can be replaced or that the block can stay there,
        // unlike Minecraft.
        level.m_7731_(pos, state, 11);
        CompoundTag data = place.m_43722_().m_41737_("BlockEntityTag");
        BlockEntity entity = level.m_7702_(pos);
        if (data != null && entity != null) {
            entity.m_142466_(data);
        }
        block.m_6402_(level, pos, state, place.m_43723_(), place.m_43722_());
        place.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** The key of the block's name. */
    @Override
    public String m_5524_() {
        return block.m_7705_();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
        block.m_5871_(stack, level, lines, flag);
    }
}
