// Stand-in for AE2: a block entity's grid node: built with its settings, then created in the world, where it joins
// the grids of the nodes next to it.
package appeng.api.networking;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public interface IManagedGridNode {
    IManagedGridNode setInWorldNode(boolean inWorld);

    IManagedGridNode setIdlePowerUsage(double usage);

    IManagedGridNode setFlags(GridFlags... flags);

    IManagedGridNode setTagName(String tagName);

    IManagedGridNode setVisualRepresentation(Item item);

    IManagedGridNode setExposedOnSides(Set<Direction> sides);

    void setOwningPlayer(Player player);

    boolean isReady();

    boolean isActive();

    void create(Level level, BlockPos pos);

    void destroy();

    IGrid getGrid();

    void saveToNBT(CompoundTag tag);

    void loadFromNBT(CompoundTag tag);
}
