// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public class LevelChunk {
    private final Level level;
    private final int x, z;

    public LevelChunk(Level level, int x, int z) { this.level = level; this.x = x; this.z = z; }

    /**
     * Returns a fresh copy filtered from the level's block entities, unlike Minecraft's live
     * per-chunk map.
     */
    public Map<BlockPos, BlockEntity> m_62954_() {
        Map<BlockPos, BlockEntity> inChunk = new LinkedHashMap<>();
        level.blockEntities().forEach((pos, be) -> {
            if (pos.m_123341_() >> 4 == x && pos.m_123343_() >> 4 == z) inChunk.put(pos, be);
        });
        return inChunk;
    }
}
