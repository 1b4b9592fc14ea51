/*
 * Defines a chest-slot mimic that counts under the changed_extra:mimic_yufeng_wings key and, on
 * takeover, gives the player Changed's latex yufeng transfur variant. isWornBy is a static test
 * that works for any living entity. Besides the entity's own chest, it also checks the underlying
 * player behind a ChangedEntity.
 */
package github.com.gengyoubo.CE.LP.item;

import github.com.gengyoubo.CE.LP.init.CELPItem;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.ltxprogrammer.changed.entity.TransfurCause;
import net.ltxprogrammer.changed.init.ChangedTransfurVariants;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * Chest-slot mimic item whose transfur turns the wearer into a latex yufeng; a flying wearer takes the wings' flight
 * pose (MimicYufengFlightPose).
 */
public class MimicYufengWingsItem extends MimicItem {
    /**
     * Its string form is the player-data key that MimicItem counts under; renaming it would leave
     * any count in progress under the old key.
     */
    private static final ResourceLocation MIMIC_ID = ResourceLocation.fromNamespaceAndPath("changed_extra", "mimic_yufeng_wings");

    public MimicYufengWingsItem(Properties properties) {
        super(ArmorItem.Type.CHESTPLATE, properties);
    }

    /**
     * Worn on the chest, or, for a ChangedEntity, on its underlying player's chest.
     */
    public static boolean isWornBy(LivingEntity entity) {
        // The entity's own chest slot is checked first, which covers plain players and other
        // living entities.
        if (entity.m_6844_(EquipmentSlot.CHEST).m_150930_(CELPItem.MIMIC_YUFENG_WINGS.get()))
            return true;
        // getUnderlyingPlayer is called twice; the null check on the first call guards the slot
        // lookup on the second.
        return entity instanceof ChangedEntity changed && changed.getUnderlyingPlayer() != null
                && changed.getUnderlyingPlayer().m_6844_(EquipmentSlot.CHEST).m_150930_(CELPItem.MIMIC_YUFENG_WINGS.get());
    }

    @Override
    protected ResourceLocation getMimicId() {
        return MIMIC_ID;
    }

    @Override
    protected void transfur(ServerPlayer player, ItemStack stack) {
        // The variant is looked up from Changed's registry at call time and set with
        // TransfurCause.DEFAULT; the worn stack does not affect the result.
        ProcessTransfur.setPlayerTransfurVariant(player, ChangedTransfurVariants.LATEX_YUFENG.get(), TransfurCause.DEFAULT);
    }
}
