// Stand-in for Minecraft: the kinds of entity for spawning and targeting.
package net.minecraft.world.entity;

/**
 * Only two categories here, while Minecraft also has CREATURE, AMBIENT, WATER_CREATURE and others.
 */
public enum MobCategory { MONSTER, MISC }
