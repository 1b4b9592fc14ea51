// Stand-in for Minecraft: the vanilla items the host registers (Bootstrap).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Items {
    public static final Item f_41852_ = new BlockItem(Blocks.f_50016_, new Item.Properties());
    public static final Item STONE = new BlockItem(Blocks.f_50069_, new Item.Properties());
    public static final Item DIAMOND_ORE = new BlockItem(Blocks.DIAMOND_ORE, new Item.Properties());
    public static final Item DIAMOND = new Item(new Item.Properties());
    public static final Item IRON_INGOT = new Item(new Item.Properties());
    public static final Item GOLD_INGOT = new Item(new Item.Properties());
    public static final Item RAW_IRON = new Item(new Item.Properties());
    public static final Item COAL = new Item(new Item.Properties());
    public static final Item NETHERITE_SCRAP = new Item(new Item.Properties());
    public static final Item NETHERITE_INGOT = new Item(new Item.Properties());
    /**
     * Gravel is a plain Item here, unlike Minecraft's BlockItem, so it places no block.
     */
    public static final Item GRAVEL = new Item(new Item.Properties());
    public static final Item f_42415_ = DIAMOND;
    public static final Item f_42416_ = IRON_INGOT;
    public static final Item f_42398_ = new Item(new Item.Properties());
    public static final Item f_42516_ = new Item(new Item.Properties());
    public static final Item DIAMOND_PICKAXE = new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties());
    /**
     * Minecraft's netherite pickaxe is also fire resistant; not here.
     */
    public static final Item f_42395_ = new PickaxeItem(Tiers.NETHERITE, 1, -2.8F, new Item.Properties());
    public static final Item f_42446_ = new BucketItem(() -> Fluids.f_76191_, new Item.Properties().m_41487_(16));
}
