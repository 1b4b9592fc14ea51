// Stand-in for Create: a basin; told that what it works with changed, it rechecks its recipe (heat from below
// included) on its next tick, which is not modelled: the flag stays set.
package com.simibubi.create.content.processing.basin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BasinBlockEntity extends BlockEntity {
    public boolean contentsChanged;

    public BasinBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void notifyChangeOfContents() {
        contentsChanged = true;
    }
}
