// Stand-in for Changed: a creature model with a torso part.
package net.ltxprogrammer.changed.client.renderer.model;

import net.minecraft.client.model.geom.ModelPart;

public interface TorsoedModel {
    ModelPart getTorso();
}
