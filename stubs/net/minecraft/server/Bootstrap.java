// Stand-in for Minecraft: registers the vanilla content the stand-ins hold.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers only this handful of vanilla entries, unlike Minecraft, which registers all vanilla
 * content; a later call returns at once because air is already there, where Minecraft keeps a
 * bootstrapped flag.
 */
public class Bootstrap {
    public static void m_135870_() {
        if (ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("air"))) {
            return;
        }
        ForgeRegistries.BLOCKS.register("air", Blocks.f_50016_);
        ForgeRegistries.BLOCKS.register("stone", Blocks.f_50069_);
        ForgeRegistries.BLOCKS.register("diamond_ore", Blocks.DIAMOND_ORE);
        ForgeRegistries.BLOCKS.register("water", Blocks.f_49990_);
        ForgeRegistries.BLOCKS.register("redstone_block", Blocks.f_50330_);
        ForgeRegistries.BLOCKS.register("chest", Blocks.f_50087_);
        ForgeRegistries.BLOCKS.register("fire", Blocks.f_50083_);
        ForgeRegistries.BLOCK_ENTITY_TYPES.register("chest", BlockEntityType.f_58918_);
        ForgeRegistries.ENTITY_TYPES.register("cow", EntityType.f_20557_);
        ForgeRegistries.ENTITY_TYPES.register("lightning_bolt", EntityType.f_20465_);
        ForgeRegistries.BLOCKS.register("iron_block", Blocks.f_50075_);
        ForgeRegistries.FLUIDS.register("empty", Fluids.f_76191_);
        ForgeRegistries.FLUIDS.register("water", Fluids.f_76193_);
        ForgeRegistries.FLUIDS.register("lava", Fluids.f_76195_);
        ForgeRegistries.ITEMS.register("air", Items.f_41852_);
        ForgeRegistries.ITEMS.register("stone", Items.STONE);
        ForgeRegistries.ITEMS.register("diamond_ore", Items.DIAMOND_ORE);
        ForgeRegistries.ITEMS.register("diamond", Items.DIAMOND);
        ForgeRegistries.ITEMS.register("iron_ingot", Items.IRON_INGOT);
        ForgeRegistries.ITEMS.register("gold_ingot", Items.GOLD_INGOT);
        ForgeRegistries.ITEMS.register("raw_iron", Items.RAW_IRON);
        ForgeRegistries.ITEMS.register("coal", Items.COAL);
        ForgeRegistries.ITEMS.register("netherite_scrap", Items.NETHERITE_SCRAP);
        ForgeRegistries.ITEMS.register("netherite_ingot", Items.NETHERITE_INGOT);
        ForgeRegistries.ITEMS.register("gravel", Items.GRAVEL);
        ForgeRegistries.ITEMS.register("diamond_pickaxe", Items.DIAMOND_PICKAXE);
        ForgeRegistries.ITEMS.register("bucket", Items.f_42446_);
        ForgeRegistries.ENCHANTMENTS.register("silk_touch", Enchantments.f_44985_);
        ForgeRegistries.ENCHANTMENTS.register("fortune", Enchantments.f_44987_);
        ForgeRegistries.RECIPE_SERIALIZERS.register("smelting", SmeltingRecipe.SERIALIZER);
        ForgeRegistries.RECIPE_SERIALIZERS.register("crafting_shaped", RecipeSerializer.f_44076_);
        ForgeRegistries.FEATURES.register("ore", Feature.f_65731_);
    }
}
