// Stand-in for Tinkers' Construct: the item of a tank block; its fluid is the block entity data it places.
package slimeknights.tconstruct.smeltery.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import slimeknights.tconstruct.smeltery.block.component.SearedTankBlock;

public class TankItem extends BlockItem {
    /**
     * limitStackSize is ignored here, while Tinkers' Construct uses it to cap filled tanks at a
     * stack of one.
     */
    public TankItem(Block block, Properties properties, boolean limitStackSize) {
        super(block, properties);
    }

    public FluidTank getTank(ItemStack stack) {
        return new FluidTank(((SearedTankBlock) m_40614_()).capacity).readFromNBT(stack.m_41737_("BlockEntityTag"));
    }

    public void setTank(ItemStack stack, FluidTank tank) {
        stack.m_41700_("BlockEntityTag", tank.writeToNBT(new CompoundTag()));
    }

    protected static boolean mayHaveFluid(ItemStack stack) {
        return stack.m_41720_().initCapabilities(stack, null) instanceof IFluidHandler;
    }
}
