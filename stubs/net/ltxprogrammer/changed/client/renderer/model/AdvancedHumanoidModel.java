// Stand-in for Changed: the model of a latex creature: its legs and all its parts.
package net.ltxprogrammer.changed.client.renderer.model;

import java.util.List;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;

public abstract class AdvancedHumanoidModel<T extends ChangedEntity> extends EntityModel<T> {
    public abstract ModelPart getLeg(HumanoidArm side);

    public abstract List<Stem> getAllParts();

    public interface Stem {
        ModelPart getLeaf();
    }
}
