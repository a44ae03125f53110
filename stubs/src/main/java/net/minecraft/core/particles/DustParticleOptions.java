// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.core.particles;

import org.joml.*;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
}
