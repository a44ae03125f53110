// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.tags;

import net.minecraft.resources.*;

public record TagKey<T>(ResourceLocation location) {
}
