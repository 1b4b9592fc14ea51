// Stand-in for Minecraft: a particle to send to clients.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
