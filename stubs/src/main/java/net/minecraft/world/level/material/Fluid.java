// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState m_76145_() { return defaultState; }
    public boolean m_6212_(Fluid other) { return other == this; }
    /**
     * This is fixed at false here; in Minecraft it is abstract and takes a FluidState.
     */
    public boolean isSource() { return false; }
    public BlockState createLegacyBlock() { return Blocks.AIR.defaultBlockState(); }
    @Override public String toString() { return "Fluid{" + ForgeRegistries.FLUIDS.getKey(this) + "}"; }
}
