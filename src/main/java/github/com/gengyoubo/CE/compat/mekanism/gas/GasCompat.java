/*
 * Declares and registers the mod's Mekanism gas content: five tinted gases, the reverser machine
 * with its tile, container, recipe type and serializer, and a basic-tier gas pipe built on
 * Mekanism's pressurized tube. The static blocks create every registry object when the class
 * loads. initialize then attaches each deferred register to the mod event bus, adds both blocks to
 * the mod's creative tab, offers a server data pack from inside the mod file, and runs client
 * setup only on the client. The public registry objects are read by the other gas classes once
 * registration has fired.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import java.util.LinkedHashMap;
import java.util.Map;

import mekanism.api.chemical.gas.Gas;
import mekanism.common.block.attribute.AttributeStateFacing;
import mekanism.common.block.attribute.Attributes;
import mekanism.common.block.transmitter.BlockPressurizedTube;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.item.block.transmitter.ItemBlockPressurizedTube;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registration.impl.ContainerTypeDeferredRegister;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.registration.impl.GasDeferredRegister;
import mekanism.common.registration.impl.GasRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tier.TubeTier;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.transmitter.TileEntityPressurizedTube;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.resource.PathPackResources;

public final class GasCompat {
    /**
     * All registers share the "changed_extra" namespace, so entries get ids such as
     * changed_extra:white_latex_gas.
     */
    private static final GasDeferredRegister GASES = new GasDeferredRegister("changed_extra");
    private static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister("changed_extra");
    private static final TileEntityTypeDeferredRegister TILES = new TileEntityTypeDeferredRegister("changed_extra");
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "changed_extra");
    private static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "changed_extra");
    private static final ContainerTypeDeferredRegister CONTAINERS = new ContainerTypeDeferredRegister("changed_extra");

    /**
     * A LinkedHashMap keeps insertion order, so iterating BASIC_GASES yields the gases in the
     * order they are put below. Each key equals the gas's registry name.
     */
    public static final Map<String, GasRegistryObject<Gas>> BASIC_GASES = new LinkedHashMap<>();

    static {
        // The second argument is the gas tint as an RGB colour.
        BASIC_GASES.put("white_latex_gas", GASES.register("white_latex_gas", 0xf2f1e9));
        BASIC_GASES.put("dark_latex_gas", GASES.register("dark_latex_gas", 0x29232f));
        BASIC_GASES.put("skunk_gas", GASES.register("skunk_gas", 0xa3ca6b));
        BASIC_GASES.put("tiger_gas", GASES.register("tiger_gas", 0xf3ae50));
        BASIC_GASES.put("wolf_gas", GASES.register("wolf_gas", 0x859bcc));
    }

    /**
     * These finals are assigned in the next static block. The block type reaches REVERSER_TILE and
     * REVERSER_CONTAINER through suppliers because those fields are still unset when it is built.
     */
    public static final BlockTypeTile<ReverserBlockEntity> REVERSER_TYPE;
    public static final BlockRegistryObject<ReverserBlock, BlockItem> REVERSER;
    public static final TileEntityTypeRegistryObject<ReverserBlockEntity> REVERSER_TILE;
    public static final BlockRegistryObject<GasPipeBlock, ItemBlockPressurizedTube> GAS_PIPE;
    public static final TileEntityTypeRegistryObject<TileEntityPressurizedTube> GAS_PIPE_TILE;
    public static final RegistryObject<RecipeType<ReversingRecipe>> REVERSING_TYPE;
    public static final RegistryObject<RecipeSerializer<ReversingRecipe>> REVERSING_SERIALIZER;
    public static final ContainerTypeRegistryObject<ReverserContainer> REVERSER_CONTAINER;

    static {
        // The reverser gets facing, active, redstone and security attributes, and a GUI backed by
        // REVERSER_CONTAINER. The lambdas read the fields only later, when the suppliers are
        // called.
        REVERSER_TYPE = BlockTypeTile.BlockTileBuilder.createBlock(() -> GasCompat.REVERSER_TILE, () -> "tooltip.changed_extra.reverser")
                .withGui(() -> GasCompat.REVERSER_CONTAINER)
                .with(new AttributeStateFacing(), Attributes.ACTIVE, Attributes.REDSTONE, Attributes.SECURITY)
                .build();
        REVERSER = BLOCKS.register("reverser", ReverserBlock::new);
        // Server and client ticks both go to TileEntityMekanism's shared tick methods.
        REVERSER_TILE = TILES.register(
                REVERSER,
                ReverserBlockEntity::new,
                (level, pos, state, tile) -> TileEntityMekanism.tickServer(level, pos, state, tile),
                (level, pos, state, tile) -> TileEntityMekanism.tickClient(level, pos, state, tile)
        );
        GAS_PIPE = BLOCKS.register("basic_gas_pipe", GasPipeBlock::new, ItemBlockPressurizedTube::new);
        // GAS_PIPE is handed to each TileEntityPressurizedTube so the tube knows its block. Only a
        // server ticker is set, so no client ticker is registered here.
        GAS_PIPE_TILE = TILES.builder(GAS_PIPE, (pos, state) -> new TileEntityPressurizedTube(GAS_PIPE, pos, state))
                .serverTicker((level, pos, state, tile) -> TileEntityTransmitter.tickServer(
                        level,
                        pos,
                        state,
                        tile
                ))
                .build();
        // The type's id, changed_extra:reversing, matches its register name, so the id and the
        // registry entry agree.
        REVERSING_TYPE = RECIPE_TYPES.register(
                "reversing",
                () -> RecipeType.simple(ResourceLocation.parse("changed_extra:reversing"))
        );
        REVERSING_SERIALIZER = SERIALIZERS.register("reversing", ReversingRecipe.Serializer::new);
        // The container type is bound to the reverser block and its tile class.
        REVERSER_CONTAINER = CONTAINERS.register(REVERSER, ReverserBlockEntity.class, ReverserContainer::new);
    }

    /**
     * Must be called with the mod event bus before the registry events fire. Without it the
     * deferred entries are never registered, and reading the registry objects fails.
     */
    public static void initialize(IEventBus bus) {
        GASES.register(bus);
        BLOCKS.register(bus);
        TILES.register(bus);
        SERIALIZERS.register(bus);
        RECIPE_TYPES.register(bus);
        CONTAINERS.register(bus);

        bus.addListener((BuildCreativeModeTabContentsEvent event) -> {
            // Only the tab whose id is changed_extra:extra receives the reverser and the pipe;
            // other tabs are left alone.
            if (event.getTabKey().m_135782_().equals(ResourceLocation.parse("changed_extra:extra"))) {
                event.m_246326_(REVERSER.m_5456_());
                event.m_246326_(GAS_PIPE.m_5456_());
            }
        });

        bus.addListener((AddPackFindersEvent event) -> {
            // The pack holds server data, so client resource discovery is skipped.
            if (event.getPackType() != PackType.SERVER_DATA) {
                return;
            }
            // The pack's files come from resourcepacks/gas_technology inside the mod's own file.
            var path = ModList.get().getModFileById("changed_extra")
                    .getFile()
                    .findResource("resourcepacks", "gas_technology");
            // Position.BOTTOM puts this pack below the others, so data packs placed above it can
            // override its entries.
            var pack = Pack.m_245429_(
                    "changed_extra:gas_technology",
                    Component.m_237113_("Changed Extra gas technology"),
                    true,
                    id -> new PathPackResources(id, true, path),
                    PackType.SERVER_DATA,
                    Pack.Position.BOTTOM,
                    PackSource.f_10528_
            );
            // When no pack comes back, no repository source is added.
            if (pack != null) {
                event.addRepositorySource(output -> output.accept(pack));
            }
        });

        // Screens and renderers are touched only on the physical client. GasClient is reached only
        // through this branch, so a dedicated server never runs it.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GasClient.initialize(bus);
        }

        // Boolean.getBoolean reads a JVM system property, so the checks run only when the game
        // starts with -Dchanged_extra.verifyGasTechnology=true. They listen on the Forge game bus,
        // not the mod bus.
        if (Boolean.getBoolean("changed_extra.verifyGasTechnology")) {
            MinecraftForge.EVENT_BUS.addListener(GasTechnologyChecks::started);
            MinecraftForge.EVENT_BUS.addListener(GasTechnologyChecks::tick);
        }
    }

    /**
     * A basic-tier pressurized tube that points at this mod's tile type instead of a Mekanism one.
     */
    public static final class GasPipeBlock extends BlockPressurizedTube {
        public GasPipeBlock() {
            super(TubeTier.BASIC);
        }

        /**
         * Returning GAS_PIPE_TILE makes the placed pipe create the tile registered above.
         */
        @Override
        public TileEntityTypeRegistryObject<TileEntityPressurizedTube> getTileType() {
            return GAS_PIPE_TILE;
        }
    }

    private GasCompat() {
    }
}
