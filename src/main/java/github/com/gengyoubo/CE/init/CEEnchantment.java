/*
 * Registers seven enchantments through one helper that differs only by category, maximum level and
 * slots. All share UNCOMMON rarity, and their effects are not defined here.
 */
package github.com.gengyoubo.CE.init;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's enchantments. What each one does lives in the handlers of the events package.
 */
public class CEEnchantment {
    /**
     * Shared by every armour enchantment; the four worn slots.
     */
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    /**
     * Only the main hand counts for weapon and tool enchantments.
     */
    private static final EquipmentSlot[] HAND = {EquipmentSlot.MAINHAND};

    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "changed_extra");

    /**
     * Maximum level 5 on weapons, main hand only.
     */
    public static final RegistryObject<Enchantment> SOSTRONG = register("sostrong", EnchantmentCategory.WEAPON, 5, HAND);
    public static final RegistryObject<Enchantment> PREETTYSTRONG = register("preettystrong", EnchantmentCategory.WEAPON, 5, HAND);
    public static final RegistryObject<Enchantment> SOWEEK = register("soweek", EnchantmentCategory.ARMOR, 5, ARMOR);
    public static final RegistryObject<Enchantment> PRETTYWEEK = register("prettyweek", EnchantmentCategory.ARMOR, 5, ARMOR);
    /**
     * Maximum level 1, on any item that can break.
     */
    public static final RegistryObject<Enchantment> SALVAGE = register("salvage", EnchantmentCategory.BREAKABLE, 1, HAND);
    public static final RegistryObject<Enchantment> SCORCHINGHEAT = register("scorchingheat", EnchantmentCategory.DIGGER, 1, HAND);
    /**
     * The highest cap here: levels 1 to 9 on digging tools.
     */
    public static final RegistryObject<Enchantment> XPBOOST = register("xpboost", EnchantmentCategory.DIGGER, 9, HAND);

    /**
     * Each call makes an anonymous Enchantment subclass whose m_6586_ returns the captured
     * maxLevel. Every other behaviour stays the game's default.
     */
    private static RegistryObject<Enchantment> register(String name, EnchantmentCategory category, int maxLevel, EquipmentSlot[] slots) {
        return REGISTRY.register(name, () -> new Enchantment(Enchantment.Rarity.UNCOMMON, category, slots) {
            @Override
            public int m_6586_() {
                return maxLevel;
            }
        });
    }
}
