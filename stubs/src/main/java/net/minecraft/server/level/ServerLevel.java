// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.entity.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RecipeManager recipes) {
        super(dimension, recipes, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    public LevelEntityGetter<Entity> m_142646_() { return () -> List.copyOf(entities); }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(e -> (ServerPlayer) e).toList();
    }

    /**
     * Records the particle and returns count; Minecraft sends it to nearby players and returns how
     * many received it.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        return count;
    }
}
