// Stand-in for Changed Addon: the ore blocks this mod's Twilight ore features place.
package net.foxyas.changedaddon.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ChangedAddonBlocks {
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "changed_addon");

    static {
        for (String ore : new String[] {"iridium_ore", "painite_ore", "dark_morphic_ore", "white_morphic_ore"}) {
            // Each ore here is a block with default properties, without the hardness or tool needs
            // of Changed Addon's ores.
            REGISTRY.register(ore, () -> new Block(BlockBehaviour.Properties.m_284310_()));
        }
    }
}
