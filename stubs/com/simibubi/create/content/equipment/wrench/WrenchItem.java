// Stand-in for Create: the wrench; used on a wrenchable block, it lets the block act.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class WrenchItem extends Item {
    public WrenchItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockState state = context.m_43725_().m_8055_(context.m_8083_());
        // Unlike Create's wrench, this ignores sneaking and build permission and always calls
        // onWrenched.
        return state.m_60734_() instanceof IWrenchable block ? block.onWrenched(state, context) : InteractionResult.PASS;
    }
}
