/*
 * Slotless menu for setting the connection mode of each of a pipe's six faces. The server's data
 * reads each face's mode ordinal live from the pipe. The client gets those ordinals through
 * data-slot sync into a plain SimpleContainerData, and getMode maps them back to modes. A button
 * id equal to a Direction ordinal cycles that face's mode, then sends a block update.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.BasePipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.PipeConnectionMode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.NotNull;

public class PipeConfigMenu extends AbstractContainerMenu {
	/**
	 * One data entry per face, indexed by Direction ordinal.
	 */
	private static final int FACE_COUNT = Direction.values().length;

	private final Level level;
	private final BlockPos pos;
	private final ContainerLevelAccess access;
	private final SimpleContainerData data;

	public PipeConfigMenu(int id, Inventory inv, FriendlyByteBuf buf) {
		// Client side: the position comes from the open packet, and the entries fill in through
		// sync.
		this(id, inv, buf.m_130135_(), new SimpleContainerData(FACE_COUNT));
	}

	public PipeConfigMenu(int id, Inventory inv, BlockPos pos) {
		this(id, inv, pos, createData(inv.f_35978_.m_9236_(), pos));
	}

	private PipeConfigMenu(int id, Inventory inv, BlockPos pos, SimpleContainerData data) {
		super(CEMenus.PIPE_CONFIG.get(), id);
		this.level = inv.f_35978_.m_9236_();
		this.pos = pos;
		this.access = ContainerLevelAccess.m_39289_(level, pos);
		this.data = data;
		// Only data slots are registered; the menu has no item slots.
		m_38884_(data);
	}

	private static SimpleContainerData createData(Level level, BlockPos pos) {
		return new SimpleContainerData(FACE_COUNT) {
			@Override
			public int m_6413_(int index) {
				BlockEntity be = level.m_7702_(pos);
				if (be instanceof BasePipeBlockEntity pipe) {
					return pipe.getConnectionMode(Direction.values()[index]).ordinal();
				}
				// Anything other than a pipe at pos reads as bidirectional on every face.
				return PipeConnectionMode.BIDIRECTIONAL.ordinal();
			}
		};
	}

	@Override
	public boolean m_6366_(@NotNull Player player, int id) {
		// The id must be a face index, and the block entity at pos must still be a pipe.
		if (id < 0 || id >= FACE_COUNT || !(player.m_9236_().m_7702_(pos) instanceof BasePipeBlockEntity pipe)) {
			return false;
		}
		// Rejects players farther than 8 blocks from the block's centre (squared distance 64).
		if (player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) > 64) {
			return false;
		}
		pipe.cycleConnectionMode(Direction.values()[id]);
		// Old and new state are the same; flags 3 notify neighbours and push the change to
		// clients.
		level.m_7260_(pos, pipe.m_58900_(), pipe.m_58900_(), 3);
		return true;
	}

	@Override
	public boolean m_6875_(@NotNull Player player) {
		// Requires a pipe at pos, plus the usual block and distance check through access.
		return level.m_7702_(pos) instanceof BasePipeBlockEntity
				&& AbstractContainerMenu.m_38889_(access, player, level.m_8055_(pos).m_60734_());
	}

	@Override
	@NotNull
	public ItemStack m_7648_(@NotNull Player player, int index) {
		// With no slots, shift-clicking moves nothing.
		return ItemStack.f_41583_;
	}

	public PipeConnectionMode getMode(Direction direction) {
		int ordinal = data.m_6413_(direction.ordinal());
		PipeConnectionMode[] modes = PipeConnectionMode.values();
		// An ordinal outside the enum's range falls back to bidirectional.
		return ordinal >= 0 && ordinal < modes.length ? modes[ordinal] : PipeConnectionMode.BIDIRECTIONAL;
	}
}
