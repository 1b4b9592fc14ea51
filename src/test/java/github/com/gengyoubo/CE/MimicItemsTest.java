/*
 * Exercises the mimic items on the shared host: the siren tail's swimming, floating and breathing
 * effects in water, its takeover of a wearer after MimicItem.TAKEOVER_TICKS, its worn model's
 * pose, and the flight pose the yufeng wings give. The water() helper floods a fresh column from
 * TestServer.freshPos, so each test gets water that no other test touches. The humanoid() helper
 * builds a bare six-part HumanoidModel for the model tests to pose. Every server-side check
 * advances SERVER one tick at a time, so each assertion reads the state after exactly one tick of
 * the item's handling.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import github.com.gengyoubo.CE.LP.client.model.MimicSirenTailModel;
import github.com.gengyoubo.CE.LP.init.CELPItem;
import github.com.gengyoubo.CE.LP.item.MimicItem;
import net.ltxprogrammer.changed.init.ChangedTransfurVariants;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The mimic siren tail and the mimic yufeng wings' flight pose. */
@ExtendWith(TestServer.class)
class MimicItemsTest {
    /** A fresh spot two blocks deep in water. */
    private static BlockPos water() {
        BlockPos pos = TestServer.freshPos();
        // The spot and the block from pos.m_7494_() are both filled, which gives the two-block
        // column that the submerged checks stand in.
        TestServer.level().m_46597_(pos, Blocks.f_49990_.m_49966_());
        TestServer.level().m_46597_(pos.m_7494_(), Blocks.f_49990_.m_49966_());
        return pos;
    }

    private static HumanoidModel<LivingEntity> humanoid() {
        MeshDefinition mesh = new MeshDefinition();
        // Every part gets an empty cube list and the same PartPose.f_171404_, so all parts start
        // from one shared pose and each test sets only the offsets it cares about.
        for (String part : List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
            mesh.m_171576_().m_171599_(part, CubeListBuilder.m_171558_(), PartPose.f_171404_);
        }
        return new HumanoidModel<>(LayerDefinition.m_171565_(mesh, 64, 64).m_171564_());
    }

    @Test
    void theTailPutOnTheFeetSwimsFloatsAndBreathesUnderWaterWhileItApplies() {
        ServerPlayer player = TestServer.player();
        BlockPos pos = water();
        // Adding 0.5 on x and z centres the player in the water block, so the player stays inside
        // the column.
        player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        TestServer.SERVER.tick();
        // After one tick in water without the tail, m_20146_ reads 299. That is one below the 300
        // the tail keeps it at, which shows the water acts before the item is used.
        assertEquals(299, player.m_20146_());

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CELPItem.MIMIC_SIREN_TAIL.get()));
        // The tail is used from the main hand through the item's own m_7203_. The FEET slot is
        // cleared at the end, which is where this use leaves it.
        player.m_21205_().m_41720_().m_7203_(TestServer.level(), player, InteractionHand.MAIN_HAND);
        TestServer.SERVER.tick();
        AttributeInstance swimSpeed = player.m_21051_(ForgeMod.SWIM_SPEED.get());
        // The expected swim speed is 2.0 * (1 - 1/16) = 1.875. Exact double equality means the
        // modifier arithmetic must give this value exactly.
        assertEquals(2.0 * (1.0 - 1.0 / 16.0), swimSpeed.m_22135_());
        assertTrue(player.m_20068_());
        // With the tail, the tick keeps m_20146_ at 300, where the tick without it left 299.
        assertEquals(300, player.m_20146_());

        // Three blocks up puts the player above the two-block column, out of the water the tail
        // needs.
        player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 3, pos.m_123343_() + 0.5);
        TestServer.SERVER.tick();
        assertFalse(player.m_20068_());
        // Out of water, the tail clears the flag and also drops its no-gravity marker from the
        // persistent data, so the marker and the flag stay in step.
        assertFalse(player.getPersistentData().m_128441_("changed_extra_mimic_siren_tail_no_gravity"));
        // A no-gravity flag set by other code is still set after the next tick. With the marker
        // gone, the tail leaves alone a flag it did not set.
        player.m_20242_(true);
        TestServer.SERVER.tick();
        assertTrue(player.m_20068_());

        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        TestServer.SERVER.tick();
        // Taking the tail off FEET returns swim speed to the base 1.0, so its modifier does not
        // outlive the item.
        assertEquals(1.0, swimSpeed.m_22135_());
    }

    @Test
    void aMimicWornLongEnoughTakesItsWearerOver() {
        ServerPlayer player = TestServer.player();
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(CELPItem.MIMIC_SIREN_TAIL.get()));
        TestServer.SERVER.tick();
        // The first tick worn starts the takeover counter at 1 under the key
        // changed_extra:mimic_siren_tail, and no transfur variant is set yet.
        assertEquals(1, player.getPersistentData().m_128451_("changed_extra:mimic_siren_tail"));
        assertNull(ProcessTransfur.getPlayerTransfurVariant(player));

        // Setting the counter to TAKEOVER_TICKS - 1 makes the next tick the one that reaches the
        // limit, so the test does not wait out the whole count.
        player.getPersistentData().m_128405_("changed_extra:mimic_siren_tail", MimicItem.TAKEOVER_TICKS - 1);
        TestServer.SERVER.tick();
        // At the limit, the wearer becomes LATEX_SIREN and the counter key is removed.
        assertSame(ChangedTransfurVariants.LATEX_SIREN.get(), ProcessTransfur.getPlayerTransfurVariant(player));
        assertFalse(player.getPersistentData().m_128441_("changed_extra:mimic_siren_tail"));
        // The FEET slot is cleared because the server and its players are shared with later tests.
        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
    }

    @Test
    void theTailIsWornAsAModelHungFromTheWearersHipsAndStraightensInWater() throws ReflectiveOperationException {
        // A client-level entity is enough here, because getGenericArmorModel is given only the
        // wearer, the stack, the slot and the base model.
        LivingEntity wearer = new LivingEntity(TestServer.CLIENT.f_91073_);
        HumanoidModel<LivingEntity> original = humanoid();
        // Distinct offsets on f_102810_ (2.0) and f_102814_ (12.0) let the assertions see which
        // part the waist follows. It takes 2.0, the f_102810_ value.
        original.f_102810_.f_104201_ = 2.0F;
        original.f_102814_.f_104201_ = 12.0F;
        ItemStack tail = new ItemStack(CELPItem.MIMIC_SIREN_TAIL.get());
        Object model = IClientItemExtensions.of(tail).getGenericArmorModel(wearer, tail, EquipmentSlot.FEET, original);
        // waist is a private field of MimicSirenTailModel, so reflection reads it. Renaming that
        // field makes this test fail with NoSuchFieldException.
        Field field = MimicSirenTailModel.class.getDeclaredField("waist");
        field.setAccessible(true);
        ModelPart waist = (ModelPart) field.get(model);
        ModelPart abdomen = waist.m_171324_("Abdomen");
        assertEquals(2.0F, waist.f_104201_);
        // On land, the Abdomen child keeps offset 9.8 and tilt -0.218166.
        assertEquals(9.8F, abdomen.f_104201_, 1e-5);
        assertEquals(-0.218166F, abdomen.f_104203_, 1e-6);

        BlockPos pos = water();
        wearer.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        IClientItemExtensions.of(tail).getGenericArmorModel(wearer, tail, EquipmentSlot.FEET, original);
        // The returned model is ignored, yet the Abdomen taken from the first call changes, so the
        // same parts are reused and posed again on each call. In water the tilt becomes -0.218166
        // * 0.35 ≈ -0.07636.
        assertEquals(-0.218166F * 0.35F, abdomen.f_104203_, 1e-6);
    }

    @Test
    void aFlyingWearerOfTheWingsTakesTheirFlightPose() {
        // A client-side Player with a random profile can wear the wings without joining the
        // server.
        Player player = new Player(TestServer.CLIENT.f_91073_, new GameProfile(UUID.randomUUID(), "flyer"));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(CELPItem.MIMIC_YUFENG_WINGS.get()));
        HumanoidModel<LivingEntity> model = humanoid();
        // Wearing the wings alone does not pose the model: with f_35935_ still false, the tilt on
        // f_102810_ stays 0.
        model.m_6973_(player, 0.0F, 0.0F, 10.0F, 0.0F, 0.0F);
        assertEquals(0.0F, model.f_102810_.f_104203_);

        // Setting f_35935_ on the abilities turns the wings' flight pose on for the next m_6973_
        // call.
        player.m_150110_().f_35935_ = true;
        model.m_6973_(player, 0.0F, 0.0F, 10.0F, 0.0F, 0.0F);
        float bob = Mth.m_14089_(1.8F) * 0.025F;
        // The checks use exact float equality on -0.12 plus bob, 0.08, and 0.12 plus half of bob.
        // The item's arithmetic must therefore match these expressions term for term.
        assertEquals(-0.12F + bob, model.f_102810_.f_104203_);
        assertEquals(0.08F, model.f_102808_.f_104203_);
        assertEquals(0.12F + bob * 0.5F, model.f_102813_.f_104203_);

        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        // A fresh model is used so the tilt from the earlier call cannot carry over into the check
        // without wings, while f_35935_ is still true.
        model = humanoid();
        model.m_6973_(player, 0.0F, 0.0F, 10.0F, 0.0F, 0.0F);
        assertEquals(0.0F, model.f_102810_.f_104203_);
    }
}
