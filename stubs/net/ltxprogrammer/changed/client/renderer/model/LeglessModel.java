// Stand-in for Changed: a creature model with an abdomen in place of legs.
package net.ltxprogrammer.changed.client.renderer.model;

import net.minecraft.client.model.geom.ModelPart;

public interface LeglessModel {
    ModelPart getAbdomen();
}
