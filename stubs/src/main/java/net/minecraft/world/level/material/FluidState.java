// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.*;

public record FluidState(Fluid type) {
    public Fluid m_76152_() { return type; }
    public boolean m_76178_() { return type == Fluids.EMPTY; }
    public boolean isSource() { return type.isSource(); }
    public BlockState m_76188_() { return type.createLegacyBlock(); }
}
