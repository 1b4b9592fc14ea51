/*
 * Draws only the upper body of a model. It sets f_104207_ to false on leg, tail and lower-body
 * parts, runs the supplied render, then puts every flag back. Parts are picked by model type, and
 * a model matching several types has the parts of each hidden.
 */
package github.com.gengyoubo.CE.LP.client.model;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.ltxprogrammer.changed.client.renderer.model.AdvancedHumanoidModel;
import net.ltxprogrammer.changed.client.renderer.model.LeglessModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;

public final class MimicSirenTailVisibility {
    private MimicSirenTailVisibility() {
    }

    public static void renderUpperBody(EntityModel<?> model, Runnable render) {
        Map<ModelPart, Boolean> visibility = new IdentityHashMap<>();
        if (model instanceof HumanoidModel<?> humanoid) {
            hide(visibility, humanoid.f_102814_);
            hide(visibility, humanoid.f_102813_);
        }
        if (model instanceof PlayerModel<?> player) {
            hide(visibility, player.f_103376_);
            hide(visibility, player.f_103377_);
        }
        if (model instanceof AdvancedHumanoidModel<?> changed) {
            hide(visibility, changed.getLeg(HumanoidArm.LEFT));
            hide(visibility, changed.getLeg(HumanoidArm.RIGHT));
            changed.getAllParts().forEach(stem -> {
                ModelPart part = stem.getLeaf();
                // Besides the leg getters, every part of an AdvancedHumanoidModel is searched for
                // children with these names, and any found are hidden.
                for (String name : List.of("Tail", "Abdomen", "LowerBody", "LeftBackLeg", "RightBackLeg")) {
                    if (part.m_233562_(name)) {
                        hide(visibility, part.m_171324_(name));
                    }
                }
            });
        }
        if (model instanceof LeglessModel legless) {
            hide(visibility, legless.getAbdomen());
        }
        // The finally block restores each recorded flag even if render throws, so a failed draw
        // cannot leave parts hidden.
        try {
            render.run();
        } finally {
            visibility.forEach((part, visible) -> part.f_104207_ = visible);
        }
    }

    /**
     * Null parts are skipped. putIfAbsent keeps the first recorded flag, so a part reached by two
     * routes is restored to its state before the call, not to false.
     */
    private static void hide(Map<ModelPart, Boolean> visibility, ModelPart part) {
        if (part != null) {
            visibility.putIfAbsent(part, part.f_104207_);
            part.f_104207_ = false;
        }
    }
}
