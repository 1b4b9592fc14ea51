// Stand-in for Minecraft: an entity renderer; nothing is drawn, and an entity is drawn at its own position.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    public Vec3 m_7860_(T entity, float partialTick) {
        return Vec3.f_82478_;
    }
}
