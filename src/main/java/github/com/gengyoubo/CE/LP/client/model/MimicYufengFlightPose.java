/*
 * Decides whether a living entity should take a hovering flight pose and, if so, writes that pose
 * onto a HumanoidModel's body, head, arms and legs.
 */
package github.com.gengyoubo.CE.LP.client.model;

import github.com.gengyoubo.CE.LP.item.MimicYufengWingsItem;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class MimicYufengFlightPose {
    private MimicYufengFlightPose() {
    }

    /**
     * Always false while m_21255_ holds. A plain player needs the wings worn and
     * m_150110_().f_35935_ set. A ChangedEntity needs an underlying player with that flag, plus
     * the wings on either the entity or that player.
     */
    public static boolean shouldPose(LivingEntity entity) {
        if (entity.m_21255_()) {
            return false;
        }
        if (entity instanceof Player player) {
            return MimicYufengWingsItem.isWornBy(player) && player.m_150110_().f_35935_;
        }
        if (entity instanceof ChangedEntity changedEntity) {
            Player player = changedEntity.getUnderlyingPlayer();
            return player != null
                    && (MimicYufengWingsItem.isWornBy(changedEntity) || MimicYufengWingsItem.isWornBy(player))
                    && player.m_150110_().f_35935_;
        }
        return false;
    }

    public static void apply(HumanoidModel<?> model, LivingEntity entity, float ageInTicks) {
        if (!shouldPose(entity)) {
            return;
        }

        // bob stays within ±0.025, so the body value ranges from -0.145 to -0.095.
        float bob = Mth.m_14089_(ageInTicks * 0.18F) * 0.025F;
        model.f_102810_.f_104203_ = -0.12F + bob;
        // Head and arm z use += and add to whatever the model already holds, so calling apply
        // twice adds those offsets twice. Body, arm x and leg values are assigned outright.
        model.f_102808_.f_104203_ += 0.08F;

        model.f_102811_.f_104203_ = -0.42F - bob;
        model.f_102812_.f_104203_ = -0.42F - bob;
        model.f_102811_.f_104205_ += 0.09F;
        model.f_102812_.f_104205_ -= 0.09F;

        model.f_102813_.f_104203_ = 0.12F + bob * 0.5F;
        model.f_102814_.f_104203_ = 0.12F - bob * 0.5F;
    }
}
