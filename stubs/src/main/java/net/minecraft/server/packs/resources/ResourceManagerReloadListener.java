// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
    void m_6213_(ResourceManager resourceManager);
}
