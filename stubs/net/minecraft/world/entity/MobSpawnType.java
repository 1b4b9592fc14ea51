// Stand-in for Minecraft: why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * Only four reasons here, while Minecraft has more, such as BREEDING, SPAWN_EGG and STRUCTURE.
     */
    NATURAL, SPAWNER, EVENT, COMMAND
}
