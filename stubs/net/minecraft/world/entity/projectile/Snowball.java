// Stand-in for Minecraft: a snowball thrown by an entity, starting at its eyes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Snowball extends Projectile {
    public Snowball(Level level, LivingEntity thrower) {
        // The entity type is null, unlike Minecraft's snowball.
        super(null, level);
        m_5602_(thrower);
        m_6034_(thrower.m_20185_(), thrower.m_20186_() + thrower.m_20192_() - 0.1D, thrower.m_20189_());
    }
}
