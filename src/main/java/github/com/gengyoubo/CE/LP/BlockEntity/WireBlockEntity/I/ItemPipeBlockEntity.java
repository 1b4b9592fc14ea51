/*
 * Moves items through a one-slot buffer, face by face each tick. Neighbouring item pipes are only
 * pushed to, through insert, which sets their source. Other blocks with an item handler are pulled
 * from slot by slot through INPUT faces, or filled slot by slot through giving faces. Whatever a
 * neighbour refuses stays in the buffer.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.I;

import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.BasePipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.PipeConnectionMode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * An item pipe holding one stack. Each tick it draws from the slots of a neighbouring inventory through an INPUT
 * face, and puts what it holds into neighbouring pipes and inventories through the faces that give.
 */
public abstract class ItemPipeBlockEntity extends BasePipeBlockEntity {
    private final ItemStackHandler items = new ItemStackHandler(1);

    protected ItemPipeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void tick() {
        for (Direction face : Direction.values()) {
            BlockEntity neighbour = neighbour(face);
            if (neighbour instanceof ItemPipeBlockEntity pipe) {
                if (gives(face)) {
                    // The buffer keeps what the other pipe hands back, so a pipe whose face does
                    // not take leaves the stack untouched.
                    items.setStackInSlot(0, pipe.insert(items.getStackInSlot(0), face.m_122424_()));
                }
                continue;
            }
            IItemHandler target = neighbour == null ? null : neighbour.getCapability(ForgeCapabilities.ITEM_HANDLER, face.m_122424_()).orElse(null);
            for (int slot = 0; target != null && slot < target.getSlots(); slot++) {
                if (getConnectionMode(face) == PipeConnectionMode.INPUT) {
                    // Simulates taking the whole slot, inserts into the buffer for real, then
                    // extracts only the count that went in: 64 offered with room for 20 moves 20
                    // and leaves 44. Every slot is tried in one tick.
                    ItemStack offered = target.extractItem(slot, Integer.MAX_VALUE, true);
                    int moved = offered.m_41613_() - items.insertItem(0, offered, false).m_41613_();
                    if (moved > 0) {
                        target.extractItem(slot, moved, false);
                        source = face;
                    }
                } else if (gives(face)) {
                    // The held stack runs through the slots in order, each taking what it can:
                    // with 64 held, slot 0 takes 10 and slot 1 takes the other 54.
                    items.setStackInSlot(0, target.insertItem(slot, items.getStackInSlot(0), false));
                }
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Items", items.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        items.deserializeNBT(tag.m_128469_("Items"));
    }

    /** Takes what fits of the stack in through the face; returns the rest. */
    private ItemStack insert(ItemStack stack, Direction face) {
        ItemStack rest = takes(face) ? items.insertItem(0, stack, false) : stack;
        // source changes only when at least one item went in.
        if (rest.m_41613_() < stack.m_41613_()) {
            source = face;
        }
        return rest;
    }
}
