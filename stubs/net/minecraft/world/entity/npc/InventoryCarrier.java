// Stand-in for Minecraft: a mob that carries an inventory of its own.
package net.minecraft.world.entity.npc;

import net.minecraft.world.SimpleContainer;

public interface InventoryCarrier {
    SimpleContainer m_35311_();
}
