/*
 * Checks that the mod starts inside the shared host. It must be loaded as changed_extra, each of
 * its enchantment registry objects must resolve to the entry Forge's registry holds, and the extra
 * creative tab must show every item in the changed_extra namespace exactly once.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import github.com.gengyoubo.CE.init.CEEnchantment;
import github.com.gengyoubo.CE.init.CETabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class ModStartTest {
    @Test
    void theLoaderConstructsTheModAndFillsItsEnchantments() {
        assertTrue(TestServer.SERVER.isRunning());
        assertTrue(ModList.get().isLoaded("changed_extra"));
        List<RegistryObject<Enchantment>> enchantments = List.of(CEEnchantment.SOSTRONG, CEEnchantment.PREETTYSTRONG,
                CEEnchantment.SOWEEK, CEEnchantment.PRETTYWEEK, CEEnchantment.SALVAGE, CEEnchantment.SCORCHINGHEAT, CEEnchantment.XPBOOST);
        for (RegistryObject<Enchantment> enchantment : enchantments) {
            // All seven enchantments must use the changed_extra namespace; one registered under
            // another namespace fails here.
            assertEquals("changed_extra", enchantment.getId().m_135827_());
            // assertSame, not assertEquals: the registry object must return the very instance the
            // registry holds.
            assertSame(ForgeRegistries.ENCHANTMENTS.getValue(enchantment.getId()), enchantment.get());
        }
    }

    @Test
    void theExtraTabListsEachItemOfTheModOnce() {
        List<Item> tab = CETabs.EXTRA.get().displayItems().stream().map(ItemStack::m_41720_).toList();
        List<Item> items = ForgeRegistries.ITEMS.getValues().stream().filter(item -> ForgeRegistries.ITEMS.getKey(item).m_135827_().equals("changed_extra")).toList();
        // Set and size are compared together, so both a missing item and a duplicate are caught.
        // Equal sets with a larger tab size mean some item is listed twice.
        assertEquals(List.of(Set.copyOf(items), items.size()), List.of(Set.copyOf(tab), tab.size()));
    }
}
