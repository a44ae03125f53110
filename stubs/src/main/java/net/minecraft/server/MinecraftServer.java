// Stand-in for Minecraft 1.20.1 with Forge's tick events: holds only what epca_drive needs.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public class MinecraftServer {
    private final ServerLevel overworld;
    private int tickCount;

    public MinecraftServer(RecipeManager recipes) { overworld = new ServerLevel(this, Level.OVERWORLD, recipes); }

    public ServerLevel overworld() { return overworld; }
    /**
     * Only the overworld is listed and ticked here, where Minecraft's server holds one level per
     * loaded dimension.
     */
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
    public int m_129921_() { return tickCount; }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        ++tickCount;
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
