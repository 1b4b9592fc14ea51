// Stand-in for AE2: a registered block.
package appeng.core.definitions;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public record BlockDefinition<T extends Block>(RegistryObject<T> registered) {
    public T block() {
        return registered.get();
    }
}
