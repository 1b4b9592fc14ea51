/*
 * Mod entry point, run once when the mod loads. The constructor registers every deferred registry
 * on the mod event bus, records whether ProjectE is present and sets up networking. It then hooks
 * the optional parts: each compat class is called only inside a check that its mods are loaded, so
 * those classes are never loaded otherwise. Gameplay handlers and command registration go on the
 * Forge bus, and common setup starts the JER ore networking. An opt-in set of in-game checks is
 * added only when a JVM system property asks for it.
 */
package github.com.gengyoubo.CE;

import github.com.gengyoubo.CE.LP.init.CELPBlock;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.init.CELPItem;
import github.com.gengyoubo.CE.LP.network.CENetwork;
import github.com.gengyoubo.CE.LP.recipe.CELPRecipes;
import github.com.gengyoubo.CE.LP.world.Menu.CEMenus;
import github.com.gengyoubo.CE.commands.CheckSpecialFormCommand;
import github.com.gengyoubo.CE.compat.Issue38Checks;
import github.com.gengyoubo.CE.compat.create.burner.LatexBurnerCompat;
import github.com.gengyoubo.CE.compat.curios.CuriosAccessoryCompat;
import github.com.gengyoubo.CE.compat.jer.JerOreNetwork;
import github.com.gengyoubo.CE.compat.maid.LatexMaidCompat;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionCompat;
import github.com.gengyoubo.CE.compat.mekanism.gas.GasCompat;
import github.com.gengyoubo.CE.compat.synergy.ChangedSynergyTransactionRecovery;
import github.com.gengyoubo.CE.compat.synergy.LumenTorchRepel;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexCampfireCompat;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.LatexSmelteryCompat;
import github.com.gengyoubo.CE.compat.twilight.TwilightFinalBossCompat;
import github.com.gengyoubo.CE.events.SWEvents;
import github.com.gengyoubo.CE.events.SalvageEvents;
import github.com.gengyoubo.CE.events.ScorchingHeatEvents;
import github.com.gengyoubo.CE.events.XPBoostEvents;
import github.com.gengyoubo.CE.init.CEBlock;
import github.com.gengyoubo.CE.init.CEBlockEntity;
import github.com.gengyoubo.CE.init.CEEnchantment;
import github.com.gengyoubo.CE.init.CEItem;
import github.com.gengyoubo.CE.init.CETabs;
import github.com.gengyoubo.CE.projectextended.PTotemOfUndying;
import github.com.gengyoubo.CE.worldgen.CEFeatures;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod: registers its registries on the mod bus, its plain handlers and commands on the Forge bus, and starts
 * each compat part whose mod is loaded.
 */
@Mod(changed_extra.MODID)
public class changed_extra {
    public static final String MODID = "changed_extra";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);
    /**
     * Set once in the constructor and read below to decide whether the totem registry is
     * registered.
     */
    public static boolean PROJECTE;

    public changed_extra() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        PROJECTE = ModList.get().isLoaded("projecte");

        CEEnchantment.REGISTRY.register(bus);
        CEBlock.REGISTRY.register(bus);
        CEItem.REGISTRY.register(bus);
        // Called once per item registry: for the base items here, for the LP items and, with
        // ProjectE, for the totem registry.
        CETabs.add(bus, CEItem.REGISTRY);
        CETabs.REGISTRY.register(bus);
        CEBlockEntity.REGISTRY.register(bus);
        CELPBlock.REGISTRY.register(bus);
        CELPItem.REGISTRY.register(bus);
        CETabs.add(bus, CELPItem.REGISTRY);
        CELPBlockEntity.REGISTRY.register(bus);
        CEMenus.REGISTRY.register(bus);
        CELPRecipes.TYPES.register(bus);
        CELPRecipes.SERIALIZERS.register(bus);
        CEFeatures.REGISTRY.register(bus);
        CENetwork.register();
        // This mod-bus listener runs at common setup, after the registries above have been filled.
        bus.addListener(changed_extra::setup);
        if (PROJECTE) {
            PTotemOfUndying.REGISTRY.register(bus);
            CETabs.add(bus, PTotemOfUndying.REGISTRY);
        }
        if (ModList.get().isLoaded("mekanism")) {
            GasCompat.initialize(bus);
        }
        if (ModList.get().isLoaded("mekanismgenerators")) {
            FissionCompat.initialize(bus);
        }
        if (ModList.get().isLoaded("curios")) {
            CuriosAccessoryCompat.initialize(bus);
        }
        // Both mods are needed; Issue38Checks tests the same pair before running the Twilight
        // checks.
        if (ModList.get().isLoaded("twilightforest") && ModList.get().isLoaded("changed_addon")) {
            TwilightFinalBossCompat.initialize(bus);
        }
        // Boolean.getBoolean reads a JVM system property, so this is on only with
        // -Dchanged_extra.verifyIssue38=true.
        if (Boolean.getBoolean("changed_extra.verifyIssue38")) {
            MinecraftForge.EVENT_BUS.addListener(Issue38Checks::started);
            MinecraftForge.EVENT_BUS.addListener(Issue38Checks::tick);
        }
        if (ModList.get().isLoaded("create")) {
            LatexBurnerCompat.initialize(bus);
        }
        if (ModList.get().isLoaded("changed_synergy")) {
            ChangedSynergyTransactionRecovery.initialize();
            LumenTorchRepel.initialize();
            LatexCampfireCompat.initialize(bus);
        }
        // Needs both mods, so the maid compat only ever runs alongside the synergy parts above.
        if (ModList.get().isLoaded("touhou_little_maid") && ModList.get().isLoaded("changed_synergy")) {
            LatexMaidCompat.initialize(bus);
        }
        if (ModList.get().isLoaded("tconstruct")) {
            LatexSmelteryCompat.initialize(bus);
        }

        // Forge-bus listeners take their event type from the method's parameter; all of them
        // except Scorching Heat use normal priority.
        MinecraftForge.EVENT_BUS.addListener(SWEvents::onLivingHurt);
        MinecraftForge.EVENT_BUS.addListener(SalvageEvents::onBreak);
        MinecraftForge.EVENT_BUS.addListener(SalvageEvents::onBlockBreak);
        // Low, so the break's experience already holds XP Boost's raise when Scorching Heat cancels it.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOW, false, ScorchingHeatEvents::onBreak);
        MinecraftForge.EVENT_BUS.addListener(XPBoostEvents::onBlockXP);
        MinecraftForge.EVENT_BUS.addListener(CheckSpecialFormCommand::onRegisterCommands);
    }

    private static void setup(FMLCommonSetupEvent event) {
        JerOreNetwork.initialize();
    }
}
