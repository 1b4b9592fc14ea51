/*
 * A tank item that accepts only fluids that LatexSmelteryRules.isLatex approves, enforced both in
 * the tank view used for transfers and in the item's fluid capability. Right-clicking it onto a
 * single fluid container in a slot moves fluid between that container and the held tank, then
 * writes the result back to both stacks.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import slimeknights.mantle.fluid.FluidTransferHelper;
import slimeknights.mantle.fluid.transfer.IFluidContainerTransfer;
import slimeknights.tconstruct.smeltery.item.TankItem;
import slimeknights.tconstruct.smeltery.item.TankItemFluidHandler;

public final class LatexFuelTankItem extends TankItem {
    public LatexFuelTankItem(Block block) {
        super(block, new Item.Properties().m_41487_(1), false);
    }

    @Override
    public FluidTank getTank(ItemStack stack) {
        // The validator makes fills into this tank view reject any non-latex fluid.
        return super.getTank(stack).setValidator(fluid -> LatexSmelteryRules.isLatex(fluid.getFluid()));
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return new TankItemFluidHandler(this, stack) {
            @Override
            public boolean isFluidValid(int tank, FluidStack fluid) {
                // The capability applies the same latex-only rule, so pipes and other handlers
                // cannot insert other fluids.
                return LatexSmelteryRules.isLatex(fluid.getFluid());
            }
        };
    }

    @Override
    public boolean m_142207_(ItemStack held, Slot slot, ClickAction action, Player player) {
        // Only a secondary click counts, and only on a slot that passes the slot's player check.
        if (action != ClickAction.SECONDARY || !slot.m_150651_(player)) return false;
        ItemStack input = slot.m_7993_();
        // Only a single non-empty item that may hold fluid is used, because the transfer result
        // replaces the whole slot.
        if (input.m_41619_() || input.m_41613_() != 1 || !mayHaveFluid(input)) return false;
        FluidTank tank = getTank(held);
        IFluidContainerTransfer.TransferResult result = FluidTransferHelper.interactWithStack(
                tank, input, IFluidContainerTransfer.TransferDirection.REVERSE);
        // A null result means no transfer happened, so the click is not consumed.
        if (result == null) return false;
        if (player.m_9236_().f_46443_) player.m_216990_(result.getSound());
        slot.m_5852_(FluidTransferHelper.getOrTransferFilled(player, input, result.stack()));
        // Stores the updated tank contents on the held stack so the transferred amount persists on
        // the item.
        setTank(held, tank);
        return true;
    }
}
