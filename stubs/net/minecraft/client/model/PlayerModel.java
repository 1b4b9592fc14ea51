// Stand-in for Minecraft: the player's model, with the outer layer of its legs (the pants).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103376_;
    public final ModelPart f_103377_;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        // Fetches no sleeves or jacket, unlike Minecraft.
        f_103376_ = root.m_171324_("left_pants");
        f_103377_ = root.m_171324_("right_pants");
    }
}
