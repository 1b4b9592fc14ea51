// Stand-in for Twilight Forest: the items its loot names here.
package twilightforest.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TFItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "twilightforest");
    public static final RegistryObject<Item> FIERY_INGOT = ITEMS.register("fiery_ingot", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CARMINITE = ITEMS.register("carminite", () -> new Item(new Item.Properties()));
}
