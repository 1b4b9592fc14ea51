// Stand-in for Curios: a stack in a Curios slot, as the slot validators see it.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
