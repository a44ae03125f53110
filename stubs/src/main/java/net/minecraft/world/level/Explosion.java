// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level;

public record Explosion(double x, double y, double z, float power) {
}
