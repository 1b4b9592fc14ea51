// Stand-in for Minecraft: drops item stacks into a level.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** Drops the stack as one item entity at the centre of the block at x, y, z. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (!stack.m_41619_()) {
            // One entity is dropped at the centre here. Minecraft splits the stack into several
            // entities with random offsets and motion.
            level.m_7967_(new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, stack));
        }
    }
}
