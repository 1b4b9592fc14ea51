/*
 * Registers the fission upgrade blocks, their block entities and an extra item, along with the
 * server config, the creative-tab entries and the built-in data packs. initialize must run once on
 * the mod event bus: it fills UPGRADES and TILES, which the creative tab listener and
 * FissionClient read later. ME content, meaning the ME_PORT upgrade and the fission_me pack,
 * exists only when ae2 is loaded. The regression checks are hooked in only when a system property
 * asks for them.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import java.nio.file.Path;
import java.util.EnumMap;

import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.resource.PathPackResources;

public final class FissionCompat {

    private static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister(
            "changed_extra");
    private static final TileEntityTypeDeferredRegister ENTITIES
            = new TileEntityTypeDeferredRegister("changed_extra");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS, "changed_extra");
    public static final RegistryObject<Item> HEAT_EXCHANGE_CORE = ITEMS.register(
            "fission_heat_exchange_core", () -> new Item(new Item.Properties()));
    /**
     * Holds an entry only for the upgrades registered in initialize, so ME_PORT is absent when ae2
     * is not loaded.
     */
    public static final EnumMap<FissionUpgrade, BlockRegistryObject<FissionUpgradeBlock, BlockItem>> UPGRADES
            = new EnumMap<>(FissionUpgrade.class);
    public static final EnumMap<FissionUpgrade, TileEntityTypeRegistryObject<TileEntityFissionReactorCasing>> TILES
            = new EnumMap<>(FissionUpgrade.class);

    public static void initialize(IEventBus bus) {
        for (FissionUpgrade upgrade : FissionUpgrade.values()) {
            // Skipping here means ME_PORT gets no block, block entity, tab entry or renderer.
            if (upgrade == FissionUpgrade.ME_PORT && !ModList.get().isLoaded("ae2")) {
                continue;
            }
            BlockRegistryObject<FissionUpgradeBlock, BlockItem> block = BLOCKS.register(upgrade.id,
                    () -> switch (upgrade) {
                case THERMOELECTRIC -> new FissionThermoelectricBlock();
                default -> new FissionUpgradeBlock(upgrade);
            });
            UPGRADES.put(upgrade, block);
            TileEntityTypeRegistryObject<TileEntityFissionReactorCasing> tile = ENTITIES.register(block,
                    (pos, state) -> switch (upgrade) {
                // Goes through FissionAe2Factory rather than naming FissionMeInterface directly.
                case ME_PORT -> FissionAe2Factory.create(block, pos, state);
                case THERMOELECTRIC -> new FissionThermoelectricBlockEntity(block, pos, state);
                default -> new TileEntityFissionReactorCasing(block, pos, state);
            }, (level, pos, state, machine) -> TileEntityMekanism.tickServer(level, pos,
                    state, machine), (level, pos, state, machine) ->
                    TileEntityMekanism.tickClient(level, pos, state, machine));
            TILES.put(upgrade, tile);
        }
        // The registers are attached to the bus only after every entry has been added in the loop
        // above.
        BLOCKS.register(bus);
        ENTITIES.register(bus);
        ITEMS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, FissionConfig.SPEC,
                "changed_extra-fission-server.toml");
        bus.addListener((BuildCreativeModeTabContentsEvent event) -> {
            // Entries are added only to the changed_extra:extra tab, and the list covers only the
            // upgrades that were registered.
            if (event.getTabKey().m_135782_().equals(ResourceLocation.parse(
                    "changed_extra:extra"))) {
                UPGRADES.values().forEach(block -> event.m_246326_(block.m_5456_()));
                event.m_246326_(HEAT_EXCHANGE_CORE.get());
            }
        });
        bus.addListener((AddPackFindersEvent event) -> {
            if (event.getPackType() != PackType.SERVER_DATA) {
                return;
            }
            // Both built-in packs are read from the mod file's resourcepacks folder, and
            // fission_me is skipped without ae2.
            for (String name : new String[]{"fission_upgrades", "fission_me"}) {
                if (name.equals("fission_me") && !ModList.get().isLoaded("ae2")) {
                    continue;
                }
                Path path = ModList.get().getModFileById("changed_extra")
                        .getFile().findResource("resourcepacks", name);
                Pack pack = Pack.m_245429_("changed_extra:" + name,
                        Component.m_237113_("Changed Extra " + name), true,
                        id -> new PathPackResources(id, true, path),
                        PackType.SERVER_DATA, Pack.Position.BOTTOM, PackSource.f_10528_);
                // A null pack is not offered to the repository.
                if (pack != null) {
                    event.addRepositorySource(output -> output.accept(pack));
                }
            }
        });
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FissionClient.initialize(bus);
        }
        // Boolean.getBoolean reads a JVM system property, so the checks run only when it is set to
        // true. They listen on the Forge game bus, not the mod bus.
        if (Boolean.getBoolean("changed_extra.verifyFission")) {
            MinecraftForge.EVENT_BUS.addListener(FissionRegressionChecks::started);
            MinecraftForge.EVENT_BUS.addListener(FissionRegressionChecks::tick);
        }
    }

    private FissionCompat() {
    }
}
