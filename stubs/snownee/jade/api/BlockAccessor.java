// Stand-in for Jade: the block looked at: its block entity and the data the server sent for it.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public record BlockAccessor(BlockEntity getBlockEntity, CompoundTag getServerData) {
}
