// Stand-in for Mekanism: a registered menu type.
package mekanism.common.registration.impl;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.RegistryObject;

public class ContainerTypeRegistryObject<C extends AbstractContainerMenu> {
    private final RegistryObject<MenuType<C>> type;

    ContainerTypeRegistryObject(RegistryObject<MenuType<C>> type) {
        this.type = type;
    }

    public MenuType<C> get() {
        return type.get();
    }
}
