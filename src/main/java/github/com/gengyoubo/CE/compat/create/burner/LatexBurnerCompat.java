/*
 * Declares the burner's registry entries under the changed_extra namespace. It hooks them, the
 * creative tab and the client's Ponder plugin onto the mod event bus.
 */
package github.com.gengyoubo.CE.compat.create.burner;

import github.com.gengyoubo.CE.LP.ponder.CEPonderPlugin;
import github.com.gengyoubo.CE.init.CETabs;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The Create part: the latex burner block, its filled and empty items and its block entity type, and on the client
 * the mod's Ponder plugin (Ponder comes with Create).
 */
public final class LatexBurnerCompat {
    /**
     * Each register covers one registry, and its entries exist only after initialize hands the
     * register to the mod bus.
     */
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "changed_extra");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "changed_extra");
    private static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "changed_extra");

    public static final RegistryObject<Block> BLOCK = BLOCKS.register("latex_burner", LatexBurnerBlock::new);
    /**
     * Filled and empty burners are two items of one class, told apart by the flag; the filled item
     * shares the block's id latex_burner.
     */
    public static final RegistryObject<Item> FILLED = ITEMS.register("latex_burner", () -> new LatexBurnerItem(true));
    public static final RegistryObject<Item> EMPTY = ITEMS.register("empty_latex_burner", () -> new LatexBurnerItem(false));
    /**
     * The supplier calls BLOCK.get() lazily, when block entity types register after blocks, and
     * the type is valid only on this block.
     */
    public static final RegistryObject<BlockEntityType<LatexBurnerBlockEntity>> ENTITY = ENTITIES.register("latex_burner",
            () -> BlockEntityType.Builder.m_155273_(LatexBurnerBlockEntity::new, BLOCK.get()).m_58966_(null));

    public static void initialize(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        CETabs.add(modBus, ITEMS);
        ENTITIES.register(modBus);
        // The client setup event fires only on a client, so the plugin is never added on a
        // dedicated server.
        modBus.addListener((FMLClientSetupEvent event) -> PonderIndex.addPlugin(new CEPonderPlugin()));
    }
}
