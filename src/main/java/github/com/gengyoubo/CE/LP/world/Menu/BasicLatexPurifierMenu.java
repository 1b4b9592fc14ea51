/*
 * Backs the latex purifier screen with the base machine data plus three values read from the block
 * entity: the tank amount, the fluid's registry id and the fluid step's progress. The client
 * constructor starts these empty until they are synced. getStoredFluid rebuilds the tank's stack
 * from the synced id and amount. The item step's progress, energy and capacity pass through from
 * the base menu under their own names.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.BasicLatexPurifierBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The latex purifier: its input, its take-only output, its tank and the progress of both steps.
 */
public class BasicLatexPurifierMenu extends MachineMenu {
    /** Fluid amount, fluid id, fluid step progress. */
    private final ContainerData purifier;

    public BasicLatexPurifierMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_(), new SimpleContainerData(MachineMenuData.COUNT), new SimpleContainerData(3));
    }

    public BasicLatexPurifierMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, serverData(inv, pos), new SimpleContainerData(3) {
            @Override
            public int m_6413_(int index) {
                // Any block entity other than the purifier at this position sends zeros for all
                // three values.
                if (!(inv.f_35978_.m_9236_().m_7702_(pos) instanceof BasicLatexPurifierBlockEntity purifier)) {
                    return 0;
                }
                return switch (index) {
                    case 0 -> purifier.getFluid().getAmount();
                    // The fluid is sent as its numeric registry id, because only integers are
                    // synced.
                    case 1 -> BuiltInRegistries.f_257020_.m_7447_(purifier.getFluid().getFluid());
                    // Index 2 and any higher index fall here.
                    default -> purifier.getFluidProgress();
                };
            }
        });
    }

    private BasicLatexPurifierMenu(int id, Inventory inv, BlockPos pos, ContainerData data, ContainerData purifier) {
        super(CEMenus.BASIC_LATEX_PURIFIER.get(), id, inv, pos, data);
        IItemHandler items = machineItems(2);
        m_38897_(new SlotItemHandler(items, 0, 28, 35));
        m_38897_(new SlotItemHandler(items, 1, 120, 35));
        addPlayerInventory(inv, 8, 92);
        this.purifier = purifier;
        m_38884_(purifier);
    }

    public FluidStack getStoredFluid() {
        return fluid(purifier.m_6413_(1), purifier.m_6413_(0));
    }

    public int getFluidAmount() {
        return purifier.m_6413_(0);
    }

    public int getTankCapacity() {
        // A fixed constant that is never synced, since both sides read it directly.
        return BasicLatexPurifierBlockEntity.TANK_CAPACITY;
    }

    public int getEnergy() {
        return getEnergyStored();
    }

    public int getMaxEnergy() {
        return getMaxEnergyStored();
    }

    public int getItemProgress() {
        return getProgress();
    }

    public int getFluidProgress() {
        return purifier.m_6413_(2);
    }
}
