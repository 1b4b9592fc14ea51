// Stand-in for Mekanism: a registered block with its item.
package mekanism.common.registration.impl;

import mekanism.api.providers.IBlockProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class BlockRegistryObject<B extends Block, I extends Item> implements IBlockProvider {
    private final RegistryObject<B> block;
    private final RegistryObject<I> item;

    BlockRegistryObject(RegistryObject<B> block, RegistryObject<I> item) {
        this.block = block;
        this.item = item;
    }

    public String getName() {
        return block.getId().m_135815_();
    }

    @Override
    public B getBlock() {
        return block.get();
    }

    @Override
    public Item m_5456_() {
        return item.get();
    }
}
