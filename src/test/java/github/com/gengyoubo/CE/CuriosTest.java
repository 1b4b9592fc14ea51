/*
 * Checks how Changed's accessory slots are carried over to Curios on the test server. Every reload
 * must install Changed's slot types as Curios player slots that use the changed_extra validator.
 * Items in legacy accessory slots must move into Curios slots, the inventory or the ground, both
 * when a player joins and on later ticks. The validator, the equip veto and the forwarded curio
 * hooks are tested as well. The helpers read a player's Curios stack handler for one slot, and
 * post a CurioEquipEvent to the Forge bus, returning the result its listeners set.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.Multiset;
import com.mojang.authlib.GameProfile;
import github.com.gengyoubo.CE.compat.curios.SynergyCuriosClothing;
import net.ltxprogrammer.changed.Changed;
import net.ltxprogrammer.changed.data.AccessorySlots;
import net.ltxprogrammer.changed.item.ClothingItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event.Result;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.event.CurioEquipEvent;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.common.data.CuriosEntityManager;
import top.theillusivec4.curios.common.data.CuriosSlotManager;

/** The test pack gives Curios a "neck" slot type of two slots; Changed's stand-in has the neck and body slot types. */
@ExtendWith(TestServer.class)
class CuriosTest {
    private static IDynamicStackHandler curios(ServerPlayer player, String slot) {
        // orElse(null) and get(slot) expect the player to have a Curios inventory with that slot;
        // if either is missing, the chained call throws a NullPointerException.
        return CuriosApi.getCuriosInventory(player).orElse(null).getCurios().get(slot).getStacks();
    }

    private static Result equip(ServerPlayer player, String slot, int index, boolean cosmetic, ItemLike item) {
        // The event carries a fresh one-item stack and the slot context. Its result stays DEFAULT
        // unless a listener sets it, and DENY is the veto the tests look for.
        CurioEquipEvent event = new CurioEquipEvent(new ItemStack(item), new SlotContext(slot, player, index, cosmetic));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }

    @Test
    void eachReloadInstallsEveryChangedSlotTypeAsAPlayerSlotWithTheValidator() {
        // Two rounds show that a second reload rebuilds the same two slot types rather than adding
        // to them. Each entity slot must also be the very instance that CuriosSlotManager holds
        // for that id.
        for (int reload = 0; reload < 2; reload++) {
            TestServer.SERVER.m_129892_().m_230957_(TestServer.SERVER.m_129893_(), "/reload");
            Map<String, ISlotType> slots = CuriosEntityManager.SERVER.getEntitySlots(EntityType.f_20532_);
            // Curios' own "neck" (two slots) is taken for changed:neck rather than a new "necklace".
            assertEquals(Map.of("neck", 2, "body", 1), Map.of("neck", slots.get("neck").getSize(), "body", slots.get("body").getSize()));
            assertEquals(2, slots.size());
            for (String id : slots.keySet()) {
                assertSame(slots.get(id), CuriosSlotManager.SERVER.getSlots().get(id));
                CompoundTag data = slots.get(id).writeNbt();
                // Tag type 8 is the NBT string type, so Validators is read as a list of strings
                // and must contain only the changed_extra validator.
                assertEquals(List.of("changed_extra:changed_accessory"), data.m_128437_("Validators", 8).stream().map(Tag::m_7916_).toList());
            }
            assertEquals("changed:item/empty_body_slot", slots.get("body").writeNbt().m_128461_("Icon"));
        }
    }

    @Test
    void legacyAccessoriesMoveIntoEmptyCuriosSlotsThenTheInventoryThenTheGround() {
        // A new player built here and not yet joined, so placing it in the player list below is
        // what moves the legacy accessories.
        ServerPlayer player = new ServerPlayer(TestServer.SERVER, TestServer.level(), new GameProfile(UUID.randomUUID(), "legacy"));
        player.m_6034_(4, 70, 4);
        Inventory inventory = player.m_150109_();
        // Every inventory slot is filled with full stacks of stone, so no accessory can go into
        // the inventory. The scarf must take the free neck slot, and the suit must drop because
        // the body slot already holds a shirt.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            inventory.m_6836_(i, new ItemStack(Items.STONE, 64));
        }
        curios(player, "body").setStackInSlot(0, new ItemStack(Changed.SHIRT.get()));
        AccessorySlots legacy = player.getAccessorySlots().orElseThrow();
        legacy.m_6836_(0, new ItemStack(Changed.SCARF.get()));
        legacy.m_6836_(1, new ItemStack(Changed.SUIT.get()));

        List<ItemEntity> drops = TestServer.spawnedBy(() -> TestServer.SERVER.m_6846_().placeNewPlayer(player)).stream()
                .filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();

        assertSame(Changed.SCARF.get(), curios(player, "neck").getStackInSlot(0).m_41720_());
        assertEquals(1, drops.size());
        assertSame(Changed.SUIT.get(), drops.get(0).m_32055_().m_41720_());
        // The drop's height reads 70.5, against the 70 the player was placed at.
        assertEquals(70.5, drops.get(0).m_20186_());
        assertTrue(legacy.m_7983_());

        // Each tick moves what has come into the legacy slots since, here into the one free inventory slot.
        inventory.m_6836_(3, ItemStack.f_41583_);
        legacy.m_6836_(1, new ItemStack(Changed.SUIT.get()));
        TestServer.SERVER.tick();
        assertSame(Changed.SUIT.get(), inventory.m_8020_(3).m_41720_());
        assertTrue(legacy.m_7983_());
        // The neck's second slot stays empty, so the suit went into the inventory and not into a
        // free Curios slot of another type.
        assertTrue(curios(player, "neck").getStackInSlot(1).m_41619_());
    }

    @Test
    void theValidatorTakesChangedAccessoriesOnlyIntoSlotsOfTheirType() {
        ServerPlayer player = TestServer.player();
        ItemStack scarf = new ItemStack(Changed.SCARF.get());
        // The body slot refuses the scarf and hands back the very same stack instance. The neck
        // slot refuses a diamond and takes the whole scarf.
        assertSame(scarf, curios(player, "body").insertItem(0, scarf, false));
        assertFalse(curios(player, "neck").insertItem(0, new ItemStack(Items.DIAMOND), false).m_41619_());
        assertTrue(curios(player, "neck").insertItem(0, scarf, false).m_41619_());
    }

    @Test
    void theEquipVetoKeepsOneAccessoryPerTypeAndOutOfSlotsThatAWornAccessoryDisables() {
        ServerPlayer player = TestServer.player();
        curios(player, "neck").setStackInSlot(0, new ItemStack(Changed.SCARF.get()));
        // A scarf already worn in neck slot 0 vetoes a second scarf in slot 1. Slot 0 itself and
        // the cosmetic slot are left at DEFAULT.
        assertEquals(Result.DENY, equip(player, "neck", 1, false, Changed.SCARF.get()));
        assertEquals(Result.DEFAULT, equip(player, "neck", 0, false, Changed.SCARF.get()));
        assertEquals(Result.DEFAULT, equip(player, "neck", 1, true, Changed.SCARF.get()));
        // The suit disables the neck slot: it may not join a worn scarf.
        assertEquals(Result.DENY, equip(player, "body", 0, false, Changed.SUIT.get()));
        assertEquals(Result.DEFAULT, equip(player, "body", 0, false, Changed.SHIRT.get()));

        // A second player wearing the suit: the worn, non-cosmetic neck slot is closed to every
        // item, while the cosmetic neck slot and the body slot stay at DEFAULT.
        ServerPlayer suited = TestServer.player();
        curios(suited, "body").setStackInSlot(0, new ItemStack(Changed.SUIT.get()));
        assertEquals(Result.DENY, equip(suited, "neck", 0, false, Changed.SCARF.get()));
        assertEquals(Result.DENY, equip(suited, "neck", 0, false, Items.DIAMOND));
        assertEquals(Result.DEFAULT, equip(suited, "neck", 0, true, Changed.SCARF.get()));
        assertEquals(Result.DEFAULT, equip(suited, "neck", 0, true, Items.DIAMOND));
        assertEquals(Result.DEFAULT, equip(suited, "body", 0, false, Items.DIAMOND));
        // Without a wearer only the slot type counts.
        assertEquals(Result.DEFAULT, equip(null, "neck", 0, false, Changed.SCARF.get()));
    }

    @Test
    void curiosSlotsForwardTheHooksOfWornChangedAccessories() {
        ServerPlayer player = TestServer.player();
        ClothingItem scarf = Changed.SCARF.get();
        assertFalse(CuriosApi.getCurio(new ItemStack(Items.DIAMOND)).isPresent());
        assertTrue(curios(player, "neck").insertItem(0, new ItemStack(scarf), false).m_41619_());
        // Two ticks with the scarf worn count two tick hooks. Clearing the slot afterwards counts
        // one removal and no break.
        TestServer.SERVER.tick();
        TestServer.SERVER.tick();
        curios(player, "neck").setStackInSlot(0, ItemStack.f_41583_);
        TestServer.SERVER.tick();
        // The scarf's hooks multiset for this player keeps adding up, so the second check below
        // compares against the totals left by this first part.
        Multiset<String> hooks = scarf.hooks.get(player);
        assertEquals(List.of(1, 2, 1, 0), List.of(hooks.count("equipped"), hooks.count("tick"), hooks.count("removed"), hooks.count("break")));

        // The same item again is no new equip; a cosmetic slot gets only the break; a slot of another type gets nothing.
        ICurio curio = CuriosApi.getCurio(new ItemStack(scarf)).orElse(null);
        SlotContext worn = new SlotContext("neck", player, 0, false);
        SlotContext cosmetic = new SlotContext("neck", player, 0, true);
        // Equipping the same scarf again adds no equip. The cosmetic tick, equip and unequip add
        // nothing, and neither does the body-slot tick. Only curioBreak in the cosmetic slot
        // raises the break count to 1.
        curio.onEquip(worn, new ItemStack(scarf));
        curio.curioTick(cosmetic);
        curio.onEquip(cosmetic, ItemStack.f_41583_);
        curio.onUnequip(cosmetic, ItemStack.f_41583_);
        curio.curioTick(new SlotContext("body", player, 0, false));
        curio.curioBreak(cosmetic);
        assertEquals(List.of(1, 2, 1, 1), List.of(hooks.count("equipped"), hooks.count("tick"), hooks.count("removed"), hooks.count("break")));
        // A worn slot gives the scarf's CHEST modifiers, which are non-empty here, while a
        // cosmetic slot gives none.
        assertEquals(new ItemStack(scarf).m_41638_(EquipmentSlot.CHEST), curio.getAttributeModifiers(worn, player.m_20148_()));
        assertFalse(curio.getAttributeModifiers(worn, player.m_20148_()).isEmpty());
        assertTrue(curio.getAttributeModifiers(cosmetic, player.m_20148_()).isEmpty());
    }

    /** The probe finds Changed Synergy's mod file, which here has no native clothing inventory. */
    @Test
    void theSynergyClothingProbeLooksInSynergysModFile() {
        assertFalse(SynergyCuriosClothing.present());
    }
}
