// Stand-in for Minecraft: the client's model layers, baked into model parts on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /** The layer definitions registered at the client start. */
    public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public ModelPart m_171103_(ModelLayerLocation layer) {
        // A missing layer throws NullPointerException, not Minecraft's IllegalArgumentException.
        return roots.get(layer).m_171564_();
    }
}
