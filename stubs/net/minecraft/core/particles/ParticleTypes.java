// Stand-in for Minecraft: the particle types the code sends.
package net.minecraft.core.particles;

/**
 * Unlike Minecraft's, these types are never registered and carry no id.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123810_ = new SimpleParticleType();
    public static final SimpleParticleType f_123744_ = new SimpleParticleType();
    public static final SimpleParticleType f_123745_ = new SimpleParticleType();
    public static final SimpleParticleType f_123777_ = new SimpleParticleType();
    public static final SimpleParticleType f_175827_ = new SimpleParticleType();
}
