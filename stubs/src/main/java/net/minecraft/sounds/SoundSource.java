// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL, PLAYERS
}
