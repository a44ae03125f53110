// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123754_ = new SimpleParticleType("item_snowball");
    public static final SimpleParticleType f_123746_ = new SimpleParticleType("soul");
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("soul_fire_flame");
}
