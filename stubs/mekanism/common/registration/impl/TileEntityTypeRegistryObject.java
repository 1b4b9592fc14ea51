// Stand-in for Mekanism: a registered block entity type, with its server and client tickers.
package mekanism.common.registration.impl;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public class TileEntityTypeRegistryObject<T extends BlockEntity> {
    private final RegistryObject<BlockEntityType<T>> type;
    private final BlockEntityTicker<T> server;
    private final BlockEntityTicker<T> client;

    TileEntityTypeRegistryObject(RegistryObject<BlockEntityType<T>> type, BlockEntityTicker<T> server, BlockEntityTicker<T> client) {
        this.type = type;
        this.server = server;
        this.client = client;
    }

    public BlockEntityType<T> get() {
        return type.get();
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityTicker<E> ticker(boolean clientSide) {
        return (BlockEntityTicker<E>) (clientSide ? client : server);
    }
}
