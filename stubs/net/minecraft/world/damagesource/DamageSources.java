// Stand-in for Minecraft: builds the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Sources get no damage type or tags, unlike Minecraft's typed ones.
 */
public class DamageSources {
    public DamageSource m_269075_(Player player) {
        return new DamageSource(player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(mob);
    }

    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return new DamageSource(projectile, thrower);
    }

    public DamageSource m_269548_() {
        return new DamageSource(null);
    }

    public DamageSource m_287172_() {
        return new DamageSource(null);
    }
}
