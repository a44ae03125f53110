// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import net.minecraft.world.level.material.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        boolean hasCollision = true, replaceable, liquid, noLootTable;
        float strength;
        MapColor mapColor;
        PushReaction pushReaction;
        ToIntFunction<BlockState> lightLevel = state -> 0;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor color) { mapColor = color; return this; }
        public Properties m_280170_() { replaceable = true; return this; }
        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties m_60978_(float value) { strength = value; return this; }
        public Properties m_278166_(PushReaction reaction) { pushReaction = reaction; return this; }
        public Properties m_222994_() { noLootTable = true; return this; }
        public Properties m_278788_() { liquid = true; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightLevel = light; return this; }
    }
}
