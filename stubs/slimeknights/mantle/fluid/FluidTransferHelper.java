// Stand-in for Mantle: moves fluid between a tank and an item's fluid handler.
package slimeknights.mantle.fluid;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import slimeknights.mantle.fluid.transfer.IFluidContainerTransfer.TransferDirection;
import slimeknights.mantle.fluid.transfer.IFluidContainerTransfer.TransferResult;

public class FluidTransferHelper {
    /** One of the stack, changed; null if no fluid moves. */
    public static TransferResult interactWithStack(FluidTank tank, ItemStack stack, TransferDirection direction) {
        ItemStack copy = stack.m_255036_(1);
        if (!(copy.m_41720_().initCapabilities(copy, null) instanceof IFluidHandler item))
            return null;
        boolean filled = move(tank, item) > 0;
        return filled || move(item, tank) > 0 ? new TransferResult(copy, filled) : null;
    }

    private static int move(IFluidHandler from, IFluidHandler to) {
        return from.drain(to.fill(from.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE),
                IFluidHandler.FluidAction.EXECUTE).getAmount();
    }

    /**
     * Just returns the filled stack; Mantle shrinks the input and gives the player the filled item
     * while some input remains.
     */
    public static ItemStack getOrTransferFilled(Player player, ItemStack input, ItemStack filled) {
        return filled;
    }
}
