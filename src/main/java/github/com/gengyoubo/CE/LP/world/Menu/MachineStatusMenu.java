/*
 * Container menu that shows a machine's energy, output buffer, first fluid tank, progress, machine
 * kind and redstone mode, alongside the player inventory. An orange producer also gets one
 * take-only output slot. On the server, each of 11 values is split into two 16-bit data entries
 * read live from the block entity. On the client, the constructor that takes a buffer reads the
 * position written by open and receives the entries through data-slot sync, and getValue joins
 * each pair back together. Button 0 cycles a generator's redstone mode.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.GeneratorBlockEntity.BasicLatexFluidGeneratorBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.BasicPumpBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.LatexEnergyConverterBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.OrangeProducerBlockEntity;
import github.com.gengyoubo.CE.LP.ILatexEnergyHandler;
import github.com.gengyoubo.CE.LP.LatexEnergyType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class MachineStatusMenu extends AbstractContainerMenu {
	/**
	 * 11 values, indices 0 to 10 in value, times two halves each.
	 */
	private static final int DATA_COUNT = 22;

	private final Level level;
	private final BlockPos pos;
	private final BlockEntity machine;
	private final ContainerData data;
	/**
	 * 1 for an orange producer and 0 otherwise; slot indices are machine slots first, then 27 main
	 * inventory slots, then 9 hotbar slots, and quickMoveStack relies on this order.
	 */
	private final int machineSlots;

	/**
	 * Client side: the position comes from the open packet, and the data starts zeroed until the
	 * server syncs it.
	 */
	public MachineStatusMenu(int id, Inventory inv, FriendlyByteBuf buf) {
		this(id, inv, buf.m_130135_(), new SimpleContainerData(DATA_COUNT));
	}

	/**
	 * Server side: the data reads live values from the block entity at pos.
	 */
	public MachineStatusMenu(int id, Inventory inv, BlockPos pos) {
		this(id, inv, pos, serverData(inv.f_35978_.m_9236_(), pos));
	}

	private MachineStatusMenu(int id, Inventory inv, BlockPos pos, ContainerData data) {
		super(CEMenus.MACHINE_STATUS.get(), id);
		this.level = inv.f_35978_.m_9236_();
		this.pos = pos;
		// Captured once, and stillValid requires the same instance to still be at pos.
		this.machine = level.m_7702_(pos);
		this.data = data;
		this.machineSlots = machine instanceof OrangeProducerBlockEntity ? 1 : 0;
		if (machineSlots > 0) {
			// Without an item capability, a fresh one-slot handler keeps the slot layout the same.
			IItemHandler items = machine.getCapability(ForgeCapabilities.ITEM_HANDLER)
					.orElse(new ItemStackHandler(1));
			m_38897_(new SlotItemHandler(items, 0, 132, 56) {
				@Override
				public boolean m_5857_(@NotNull ItemStack stack) {
					return false;
				}
			});
		}
		// Main inventory indices 9 to 35 in three rows of nine, spaced 18 pixels, starting at y
		// 102.
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				m_38897_(new Slot(inv, 9 + row * 9 + col, 8 + col * 18, 102 + row * 18));
		// Hotbar indices 0 to 8 in one row at y 160.
		for (int col = 0; col < 9; col++)
			m_38897_(new Slot(inv, col, 8 + col * 18, 160));
		// Fails if the data has fewer than DATA_COUNT entries.
		m_38886_(data, DATA_COUNT);
		m_38884_(data);
	}

	private static ContainerData serverData(Level level, BlockPos pos) {
		return new ContainerData() {
			// Each value is synced as two 16-bit halves: even index low, odd index high.
			@Override
			public int m_6413_(int index) {
				// index / 2 selects the value, so entry 9 is the high half of value 4, the fluid
				// amount.
				int value = value(level.m_7702_(pos), index / 2);
				// For 70000 (0x11170), the even entry gets 0x1170 = 4464 and the odd entry gets 1.
				return (index % 2 == 0 ? value : value >>> 16) & 0xFFFF;
			}

			@Override
			public void m_8050_(int index, int value) {
			}

			@Override
			public int m_6499_() {
				return DATA_COUNT;
			}
		};
	}

	private static int value(BlockEntity be, int index) {
		if (be == null)
			return 0;
		// Energy is read through the interface, not a capability.
		ILatexEnergyHandler energy = be instanceof ILatexEnergyHandler handler ? handler : null;
		IFluidHandler fluids = be.getCapability(ForgeCapabilities.FLUID_HANDLER).orElse(null);
		// Only the first tank is reported; with no capability or no tanks, the fluid is empty.
		FluidStack fluid = fluids != null && fluids.getTanks() > 0 ? fluids.getFluidInTank(0) : FluidStack.EMPTY;
		return switch (index) {
			case 0 -> energy == null ? 0 : energy.getEnergyStored();
			case 1 -> energy == null ? 0 : energy.getMaxEnergyStored();
			case 2 -> be instanceof LatexEnergyConverterBlockEntity converter ? converter.getOutputStored() : 0;
			case 3 -> be instanceof LatexEnergyConverterBlockEntity converter ? converter.getOutputCapacity() : 0;
			case 4 -> fluid.getAmount();
			case 5 -> fluids != null && fluids.getTanks() > 0 ? fluids.getTankCapacity(0) : 0;
			// The fluid's registry id; getFluid checks the amount to tell an empty tank apart.
			case 6 -> BuiltInRegistries.f_257020_.m_7447_(fluid.getFluid());
			case 7 -> be instanceof OrangeProducerBlockEntity producer ? producer.getProgress() : 0;
			case 8 -> be instanceof OrangeProducerBlockEntity ? OrangeProducerBlockEntity.MAX_PROGRESS : 0;
			case 9 -> kind(be);
			// Ordinal of the generator's redstone mode, which button 0 cycles.
			case 10 -> be instanceof BasicLatexFluidGeneratorBlockEntity generator ? generator.getRedstoneMode().ordinal()
					: 0;
			default -> 0;
		};
	}

	/**
	 * Kind codes: 0 pump, 1 generator, 2 converter with WLP output, 3 converter with any other
	 * output, 4 anything else.
	 */
	private static int kind(BlockEntity be) {
		if (be instanceof BasicPumpBlockEntity) {
			return 0;
		}
		if (be instanceof BasicLatexFluidGeneratorBlockEntity) {
			return 1;
		}
		if (be instanceof LatexEnergyConverterBlockEntity converter) {
			return converter.getOutputType() == LatexEnergyType.WLP ? 2 : 3;
		}
		return 4;
	}

	// Joins the two synced 16-bit halves back into one value.
	public int getValue(int index) {
		// Takes a value index from 0 to 10; entries 4464 and 1 give 4464 | (1 << 16) = 70000.
		return (data.m_6413_(index * 2) & 0xFFFF) | ((data.m_6413_(index * 2 + 1) & 0xFFFF) << 16);
	}

	public FluidStack getFluid() {
		// Rebuilds the tank contents from the registry id in value 6 and the amount in value 4.
		Fluid fluid = BuiltInRegistries.f_257020_.m_7942_(getValue(6));
		return fluid == null || getValue(4) <= 0 ? FluidStack.EMPTY : new FluidStack(fluid, getValue(4));
	}

	public ItemStack getMachineIcon() {
		// Uses the block of the machine's current state, or the empty stack when there was no
		// block entity.
		return machine == null ? ItemStack.f_41583_ : new ItemStack(machine.m_58900_().m_60734_());
	}

	@Override
	public boolean m_6366_(@NotNull Player player, int id) {
		// Only button 0 does anything, and only while the menu is still valid for a generator.
		if (id == 0 && m_6875_(player) && machine instanceof BasicLatexFluidGeneratorBlockEntity generator) {
			generator.cycleRedstoneMode();
			return true;
		}
		return false;
	}

	@Override
	public boolean m_6875_(@NotNull Player player) {
		// Valid while the same block entity instance is at pos and the player is within 8 blocks
		// of its centre (squared distance 64).
		return machine != null && level.m_7702_(pos) == machine
				&& player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
	}

	@Override
	@NotNull
	public ItemStack m_7648_(@NotNull Player player, int index) {
		if (index < 0 || index >= f_38839_.size())
			return ItemStack.f_41583_;
		Slot slot = f_38839_.get(index);
		if (!slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_();
		ItemStack original = stack.m_41777_();
		// Machine slot to the whole player inventory, filling from the end first.
		if (index < machineSlots) {
			if (!m_38903_(stack, machineSlots, f_38839_.size(), true))
				return ItemStack.f_41583_;
		} else if (index < machineSlots + 27) {
			if (!m_38903_(stack, machineSlots + 27, f_38839_.size(), false))
				return ItemStack.f_41583_;
		} else if (!m_38903_(stack, machineSlots, machineSlots + 27, false))
			return ItemStack.f_41583_;
		// A fully moved stack clears the slot; a partly moved one marks it changed.
		if (stack.m_41619_())
			slot.m_5852_(ItemStack.f_41583_);
		else
			slot.m_6654_();
		slot.m_142406_(player, stack);
		// Returns a copy of the stack as it was before the move.
		return original;
	}

	public static void open(ServerPlayer player, BlockPos pos) {
		Component title = player.m_9236_().m_8055_(pos).m_60734_().m_49954_();
		// Passing pos writes it into the open packet, where the buffer constructor reads it on the
		// client.
		NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inv, user) -> new MachineStatusMenu(id, inv, pos),
				title), pos);
	}
}
