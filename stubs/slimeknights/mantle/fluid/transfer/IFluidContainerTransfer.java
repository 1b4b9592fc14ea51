// Stand-in for Mantle: a fluid transfer with an item (REVERSE: filling it first) and its result.
package slimeknights.mantle.fluid.transfer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;

public interface IFluidContainerTransfer {
    enum TransferDirection {
        REVERSE
    }

    record TransferResult(ItemStack stack, boolean didFill) {
        public SoundEvent getSound() {
            return SoundEvent.m_262824_(new ResourceLocation(didFill ? "item.bucket.fill" : "item.bucket.empty"));
        }
    }
}
