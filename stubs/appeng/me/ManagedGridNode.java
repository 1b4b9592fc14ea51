// Stand-in for AE2: a grid node owned by a block entity. Created in the world, it joins the grids of the nodes on
// its exposed sides; it is active while its grid is powered (channels are not modelled: every node has one).
package appeng.me;

import java.util.EnumSet;
import java.util.Set;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IManagedGridNode;
import appeng.me.helpers.IGridConnectedBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * A node's grid is made in create, merged with the grids of matching neighbours that face back
 * onto it, and dropped in destroy; readiness and activity both read that grid.
 */
public class ManagedGridNode implements IManagedGridNode {
    final Object owner;
    private final IGridNodeListener<Object> listener;
    double idlePowerUsage;
    private String tagName;
    private Set<Direction> exposedSides = EnumSet.allOf(Direction.class);
    private String owningPlayer = "";
    Grid grid;

    @SuppressWarnings("unchecked")
    public <T> ManagedGridNode(T owner, IGridNodeListener<? super T> listener) {
        this.owner = owner;
        this.listener = (IGridNodeListener<Object>) listener;
    }

    @Override
    public IManagedGridNode setInWorldNode(boolean inWorld) {
        return this;
    }

    @Override
    public IManagedGridNode setIdlePowerUsage(double usage) {
        idlePowerUsage = usage;
        return this;
    }

    @Override
    public IManagedGridNode setFlags(GridFlags... flags) {
        return this;
    }

    @Override
    public IManagedGridNode setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }

    @Override
    public IManagedGridNode setVisualRepresentation(Item item) {
        return this;
    }

    @Override
    public IManagedGridNode setExposedOnSides(Set<Direction> sides) {
        exposedSides = sides;
        return this;
    }

    @Override
    public void setOwningPlayer(Player player) {
        owningPlayer = player.m_20148_().toString();
        listener.onSaveChanges(owner);
    }

    @Override
    public boolean isReady() {
        return grid != null;
    }

    @Override
    public boolean isActive() {
        return grid != null && grid.powered;
    }

    @Override
    public void create(Level level, BlockPos pos) {
        grid = new Grid(this);
        for (Direction side : exposedSides) {
            if (level.m_7702_(pos.m_121945_(side)) instanceof IGridConnectedBlockEntity neighbour
                    && neighbour.getMainNode() instanceof ManagedGridNode other && other.grid != null
                    && other.exposedSides.contains(side.m_122424_())) {
                grid.merge(other.grid);
            }
        }
    }

    @Override
    public void destroy() {
        if (grid != null) {
            grid.remove(this);
            grid = null;
        }
    }

    @Override
    public IGrid getGrid() {
        return grid;
    }

    @Override
    public void saveToNBT(CompoundTag tag) {
        CompoundTag data = new CompoundTag();
        data.m_128359_("owner", owningPlayer);
        tag.m_128365_(tagName, data);
    }

    @Override
    public void loadFromNBT(CompoundTag tag) {
        owningPlayer = tag.m_128469_(tagName).m_128461_("owner");
    }
}
