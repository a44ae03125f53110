// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world;

import net.minecraft.world.item.*;

public interface Container {
    ItemStack m_8020_(int slot);
    boolean m_7983_();
    void m_6836_(int slot, ItemStack stack);
}
