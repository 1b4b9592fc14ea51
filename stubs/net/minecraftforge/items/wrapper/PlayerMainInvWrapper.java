// Stand-in for Forge: the 36 main slots of a player's inventory as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;

public class PlayerMainInvWrapper extends InvWrapper {
    public PlayerMainInvWrapper(Inventory inventory) {
        // All the inventory's slots are wrapped, armour and offhand included, not just the 36 main
        // ones Forge limits it to.
        super(inventory);
    }
}
