// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11783_ = new SoundEvent("item.bucket.fill_lava");
    public static final SoundEvent f_12404_ = new SoundEvent("particle.soul_escape");
}
