// Stand-in for Mekanism: registers the menu types of block entities; a menu is made for the block entity, in the
// opening player's level, at the position the buffer holds.
package mekanism.common.registration.impl;

import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ContainerTypeDeferredRegister {
    private final DeferredRegister<MenuType<?>> types;

    public ContainerTypeDeferredRegister(String modid) {
        types = DeferredRegister.create(ForgeRegistries.MENU_TYPES, modid);
    }

    public <TILE extends TileEntityMekanism, C extends AbstractContainerMenu> ContainerTypeRegistryObject<C> register(BlockRegistryObject<?, ?> block,
            Class<TILE> tileClass, Factory<TILE, C> factory) {
        return new ContainerTypeRegistryObject<>(types.register(block.getName(), () -> IForgeMenuType.create((id, inventory, buffer) ->
                factory.create(id, inventory, tileClass.cast(inventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_()))))));
    }

    public void register(IEventBus bus) {
        types.register(bus);
    }

    public interface Factory<TILE, C> {
        C create(int id, Inventory inventory, TILE tile);
    }
}
