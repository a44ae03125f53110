// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.fluids;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.fluids.*;

public class OpenEndedPipe {
    private final Level world;
    private final BlockPos outputPos;
    private AABB aoe;

    public OpenEndedPipe(Level world, BlockPos pos, Direction face) {
        this.world = world;
        outputPos = pos.m_121945_(face);
        aoe = new AABB(outputPos).expandTowards(0, -1, 0);
        if (face == Direction.DOWN) aoe = aoe.expandTowards(0, -1, 0);
    }

    public Level getWorld() { return world; }

    // Stands in for the pipe's fluid handler draining the open end.
    public FluidStack drain(boolean simulate) { return removeFluidFromSpace(simulate); }

    private FluidStack removeFluidFromSpace(boolean simulate) {
        if (world == null || !world.m_46749_(outputPos)) return FluidStack.EMPTY;
        FluidState fluid = world.m_6425_(outputPos);
        if (fluid.m_76178_() || !fluid.isSource()) return FluidStack.EMPTY;
        // Draining leaves air and skips waterlogged blocks, where Create also drains waterlogged
        // blocks and leaves flowing fluid behind.
        if (!simulate) world.setBlock(outputPos, Blocks.AIR.defaultBlockState());
        return new FluidStack(fluid.m_76152_(), 1000);
    }
}
