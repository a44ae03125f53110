// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.common.capabilities;

public record Capability<T>(String name) {
}
