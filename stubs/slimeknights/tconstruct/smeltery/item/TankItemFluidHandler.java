// Stand-in for Tinkers' Construct: the tank of a tank item stack, saved to the stack on each change.
package slimeknights.tconstruct.smeltery.item;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class TankItemFluidHandler extends FluidTank implements ICapabilityProvider {
    private final TankItem item;
    private final ItemStack stack;

    public TankItemFluidHandler(TankItem item, ItemStack stack) {
        super(item.getTank(stack).getTankCapacity(0));
        readFromNBT(stack.m_41737_("BlockEntityTag"));
        this.item = item;
        this.stack = stack;
    }

    @Override
    protected void onContentsChanged() {
        item.setTank(stack, this);
    }
}
