/*
 * Feeds JEI with fission upgrade information. Every block in FissionCompat.UPGRADES is registered
 * as a catalyst on Mekanism Generators' fission recipe type, and each also gets an info page whose
 * lines depend on its upgrade type. Those lines embed values read from FissionConfig at
 * registration time, with fractional settings shown as percentages by percent. A separate info
 * entry is added for the heat exchange core item.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission.jei;

import github.com.gengyoubo.CE.compat.mekanism.fission.FissionCompat;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionConfig;

import java.util.ArrayList;
import java.util.Locale;

import mekanism.client.jei.CatalystRegistryHelper;
import mekanism.generators.client.jei.GeneratorsJEIRecipeType;

import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class FissionJei {
    /**
     * Each upgrade block appears as a catalyst on the fission tab, so looking up the uses of any
     * upgrade leads to that tab.
     */
    public static void registerCatalysts(IRecipeCatalystRegistration registration) {
        FissionCompat.UPGRADES.values().forEach(block -> CatalystRegistryHelper.register(
                registration,
                GeneratorsJEIRecipeType.FISSION,
                block
        ));
    }

    public static void registerRecipes(IRecipeRegistration registration) {
        // Every upgrade entry gets exactly one info page, in the map's own iteration order.
        FissionCompat.UPGRADES.forEach((type, block) -> {
            var details = new ArrayList<Component>();
            // The install line is added first, so it heads every page before the type-specific
            // text.
            details.add(Component.m_237115_("jei.changed_extra.fission.install"));
            // Config values are read when this runs, so a config change shows only after recipes
            // are registered again.
            switch (type) {
                case COOLING -> details.add(Component.m_237110_(
                        "jei.changed_extra.fission.cooling_info",
                        percent(FissionConfig.COOLING_EFFICIENCY.get())
                ));
                case PROCESSOR_X -> details.add(Component.m_237110_(
                        "jei.changed_extra.fission.x_info",
                        percent(FissionConfig.FUEL_EFFICIENCY.get()),
                        percent(FissionConfig.OUTPUT_BONUS.get())
                ));
                case PROCESSOR_Y -> details.add(Component.m_237110_(
                        "jei.changed_extra.fission.y_info",
                        percent(FissionConfig.RETURN_CHANCE.get())
                ));
                case SCRAM -> details.add(Component.m_237115_("jei.changed_extra.fission.scram_info"));
                // The idle power value is passed as it is, not through percent.
                case ME_PORT -> details.add(Component.m_237110_("jei.changed_extra.fission.me_info", FissionConfig.ME_IDLE_POWER.get()));
                case THERMOELECTRIC -> {
                    details.add(Component.m_237110_(
                            "jei.changed_extra.fission.thermo_info",
                            FissionConfig.THERMO_MAX_HEAT.get(),
                            percent(FissionConfig.THERMO_PASSIVE.get()),
                            FissionConfig.THERMO_OUTPUT.get()
                    ));
                    // Thermoelectric upgrades get a second line after their stats line.
                    details.add(Component.m_237115_("jei.changed_extra.fission.thermo_fuse"));
                }
                // Types without a case still get a page that holds only the install line.
                default -> {
                }
            }
            registration.addItemStackInfo(block.getItemStack(), details.toArray(Component[]::new));
        });
        registration.addItemStackInfo(
                new ItemStack(FissionCompat.HEAT_EXCHANGE_CORE.get()),
                Component.m_237115_("jei.changed_extra.fission.thermo_core")
        );
    }

    /**
     * Scales a fraction to percent with two decimals, so 0.125 becomes "12.50%". Locale.ROOT keeps
     * the decimal point as '.' for every player locale, and "%%" writes a literal percent sign.
     */
    static String percent(double value) {
        return String.format(Locale.ROOT, "%.2f%%", value * 100.0D);
    }

    private FissionJei() {
    }
}
