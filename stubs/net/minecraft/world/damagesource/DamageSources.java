// Stand-in for Minecraft: builds the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) {
        return new DamageSource(player);
    }
}
