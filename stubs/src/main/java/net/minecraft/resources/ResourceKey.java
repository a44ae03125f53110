// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
