/*
 * Binds each of the mod's menu types to the screen class the client opens for it, once during
 * client setup. A menu type left out here has no screen to show on the client.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.world.Menu.CEMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Registers the screen of each menu type on the client.
 */
@Mod.EventBusSubscriber(modid = "changed_extra", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CEScreens {
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork defers the registrations to the main thread, since setup events may run in
        // parallel off that thread.
        event.enqueueWork(() -> {
            // Each registry object is resolved only here, by which time the menu registry has been
            // filled.
            MenuScreens.m_96206_(CEMenus.MACHINE_STATUS.get(), MachineStatusScreen::new);
            MenuScreens.m_96206_(CEMenus.BASIC_GENERATOR.get(), BasicGeneratorBlockEntityScreen::new);
            MenuScreens.m_96206_(CEMenus.BASIC_ALLOY_FURNACE.get(), BasicAlloyFurnaceScreen::new);
            MenuScreens.m_96206_(CEMenus.ELECTRIC_FURNACE.get(), ElectricFurnaceScreen::new);
            MenuScreens.m_96206_(CEMenus.INGOT_FILLER.get(), IngotFillerScreen::new);
            MenuScreens.m_96206_(CEMenus.BASIC_LATEX_PURIFIER.get(), BasicLatexPurifierScreen::new);
            MenuScreens.m_96206_(CEMenus.LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE.get(), LatexCreativeExtranalbodyCraftTableScreen::new);
            MenuScreens.m_96206_(CEMenus.PIPE_CONFIG.get(), PipeConfigScreen::new);
            MenuScreens.m_96206_(CEMenus.FLUID_DIMENSION_SPACE_TOWER.get(), FluidDimensionSpaceTowerScreen::new);
        });
    }
}
