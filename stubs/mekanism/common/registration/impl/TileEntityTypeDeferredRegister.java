// Stand-in for Mekanism: registers block entity types named and made valid for their blocks.
package mekanism.common.registration.impl;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class TileEntityTypeDeferredRegister {
    private final DeferredRegister<BlockEntityType<?>> types;

    public TileEntityTypeDeferredRegister(String modid) {
        types = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, modid);
    }

    public <BE extends BlockEntity> TileEntityTypeRegistryObject<BE> register(BlockRegistryObject<?, ?> block,
            BlockEntityType.BlockEntitySupplier<? extends BE> factory, BlockEntityTicker<BE> server, BlockEntityTicker<BE> client) {
        return new TileEntityTypeRegistryObject<>(types.register(block.getName(),
                () -> BlockEntityType.Builder.<BE>m_155273_(factory, block.getBlock()).m_58966_(null)), server, client);
    }

    public <BE extends BlockEntity> Builder<BE> builder(BlockRegistryObject<?, ?> block, BlockEntityType.BlockEntitySupplier<? extends BE> factory) {
        return new Builder<>(block, factory);
    }

    public void register(IEventBus bus) {
        types.register(bus);
    }

    /** A type with a server ticker only. */
    public class Builder<BE extends BlockEntity> {
        private final BlockRegistryObject<?, ?> block;
        private final BlockEntityType.BlockEntitySupplier<? extends BE> factory;
        private BlockEntityTicker<BE> server;

        Builder(BlockRegistryObject<?, ?> block, BlockEntityType.BlockEntitySupplier<? extends BE> factory) {
            this.block = block;
            this.factory = factory;
        }

        public Builder<BE> serverTicker(BlockEntityTicker<BE> ticker) {
            server = ticker;
            return this;
        }

        /**
         * Always registers a null client ticker, because this builder can set only a server
         * ticker, whereas Mekanism's builder can also set client and common tickers.
         */
        public TileEntityTypeRegistryObject<BE> build() {
            return register(block, factory, server, null);
        }
    }
}
