// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import net.minecraft.world.level.material.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        boolean hasCollision = true;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Every setter except m_60910_ returns this without storing its argument.
         */
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_280170_() { return this; }
        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties m_60978_(float value) { return this; }
        public Properties m_278166_(PushReaction reaction) { return this; }
        public Properties m_222994_() { return this; }
        public Properties m_278788_() { return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { return this; }
    }
}
