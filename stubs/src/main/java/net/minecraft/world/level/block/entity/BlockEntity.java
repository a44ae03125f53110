// Stand-in for Minecraft 1.20.1 with Forge's capability patch: holds only what epca_drive needs.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;

public class BlockEntity {
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;

    public BlockEntity(BlockPos pos, BlockState state) {
        worldPosition = pos;
        blockState = state;
    }

    public void setLevel(Level level) { this.level = level; }
    public void setBlockState(BlockState state) { blockState = state; }
    public void tick() {}

    public BlockPos m_58899_() { return worldPosition; }
    public BlockState m_58900_() { return blockState; }
    public Level m_58904_() { return level; }

    /**
     * Always empty here; Forge's version also answers capabilities attached through
     * AttachCapabilitiesEvent.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) { return LazyOptional.empty(); }
}
