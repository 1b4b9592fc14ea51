// Stand-in for Create: a block that Create's wrench acts on.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    InteractionResult onWrenched(BlockState state, UseOnContext context);

    /** The sound of a turn; no sounds are played here. */
    static void playRotateSound(Level level, BlockPos pos) {
    }
}
