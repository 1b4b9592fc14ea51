// Stand-in for AE2: the fluid storage cells the code uses.
package appeng.core.definitions;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class AEItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ae2");
    /**
     * Plain items in this stub, unlike AE2's cell items, which carry a cell inventory.
     */
    public static final ItemDefinition<Item> FLUID_CELL_64K = new ItemDefinition<>(ITEMS.register("fluid_storage_cell_64k", () -> new Item(new Item.Properties())));
    public static final ItemDefinition<Item> FLUID_CELL_CREATIVE = new ItemDefinition<>(ITEMS.register("creative_fluid_cell", () -> new Item(new Item.Properties())));
}
