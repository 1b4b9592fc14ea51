/*
 * Registers the camp's block, item, block entity and menu under changed_extra, and sets up its
 * packets and client side. It also gives every Changed creature that joins a server level a
 * LatexCampGoal.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import github.com.gengyoubo.CE.init.CETabs;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The latex camp: the campfire core (block, item, block entity), its menu and packets, and the camp goal of every
 * Changed creature on the server.
 */
public final class LatexCampfireCompat {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "changed_extra");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "changed_extra");
    private static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "changed_extra");
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "changed_extra");

    public static final RegistryObject<Block> BLOCK = BLOCKS.register("latex_campfire", LatexCampfireBlock::new);
    /**
     * The item places the campfire block; it is created after blocks register, so BLOCK.get() is
     * ready.
     */
    public static final RegistryObject<Item> CAMPFIRE_ITEM = ITEMS.register("latex_campfire", () -> new BlockItem(BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockEntityType<LatexCampfireBlockEntity>> CORE = ENTITIES.register("latex_campfire",
            () -> BlockEntityType.Builder.m_155273_(LatexCampfireBlockEntity::new, BLOCK.get()).m_58966_(null));
    /**
     * The client menu is built through IForgeMenuType from the open packet's buffer, which it
     * reads for the core's position.
     */
    public static final RegistryObject<MenuType<LatexCampfireMenu>> MENU = MENUS.register("latex_campfire",
            () -> IForgeMenuType.create(LatexCampfireMenu::new));

    private LatexCampfireCompat() {
    }

    public static void initialize(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        CETabs.add(modBus, ITEMS);
        ENTITIES.register(modBus);
        MENUS.register(modBus);
        CampNetwork.register();
        // join handles a game event, so it goes on the Forge bus, not the mod bus.
        MinecraftForge.EVENT_BUS.addListener(LatexCampfireCompat::join);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // CampClient holds client-only code, so it is set up only on a client dist.
            CampClient.initialize(modBus);
        }
    }

    private static void join(EntityJoinLevelEvent event) {
        // Only server levels get the goal, so client copies of creatures are skipped. The goal is
        // added at priority 2 each time the creature joins a level.
        if (!event.getLevel().f_46443_ && event.getEntity() instanceof ChangedEntity mob) {
            mob.f_21345_.m_25352_(2, new LatexCampGoal(mob));
        }
    }
}
