// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getSource();
    public abstract Fluid getFlowing();

    @Override public boolean m_6212_(Fluid other) { return other == getSource() || other == getFlowing(); }
}
