// Stand-in for Mekanism: registers blocks, each with its block item (a plain one unless given).
package mekanism.common.registration.impl;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockDeferredRegister {
    private final DeferredRegister<Block> blocks;
    private final DeferredRegister<Item> items;

    public BlockDeferredRegister(String modid) {
        blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, modid);
        items = DeferredRegister.create(ForgeRegistries.ITEMS, modid);
    }

    public <B extends Block> BlockRegistryObject<B, BlockItem> register(String name, Supplier<? extends B> supplier) {
        return register(name, supplier, block -> new BlockItem(block, new Item.Properties()));
    }

    public <B extends Block, I extends Item> BlockRegistryObject<B, I> register(String name, Supplier<? extends B> supplier, Function<B, I> item) {
        RegistryObject<B> block = blocks.register(name, supplier);
        return new BlockRegistryObject<>(block, items.register(name, () -> item.apply(block.get())));
    }

    public void register(IEventBus bus) {
        blocks.register(bus);
        items.register(bus);
    }
}
