// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.material;

public record MapColor(int id) {
    public static final MapColor f_283784_ = new MapColor(27);
}
