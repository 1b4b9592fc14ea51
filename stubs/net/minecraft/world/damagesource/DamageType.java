// Stand-in for Minecraft: a kind of damage, which damage type tags hold.
package net.minecraft.world.damagesource;

public class DamageType {
}
