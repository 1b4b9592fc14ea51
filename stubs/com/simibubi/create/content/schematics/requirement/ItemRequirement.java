// Stand-in for Create: the items the schematicannon takes to place a block; INVALID when it cannot place it.
package com.simibubi.create.content.schematics.requirement;

import net.minecraft.world.item.Item;

public class ItemRequirement {
    public static final ItemRequirement INVALID = new ItemRequirement(null, null);
    public final ItemUseType usage;
    public final Item item;

    public ItemRequirement(ItemUseType usage, Item item) {
        this.usage = usage;
        this.item = item;
    }

    public enum ItemUseType {
        CONSUME
    }
}
