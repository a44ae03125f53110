// Stand-in for EPCA: holds only what epca_drive needs.
package org.evsazo.epca.impl.overworld.data;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.world.entity.player.*;

public class BiomassManager {
    private static final Map<UUID, Integer> POINTS = new ConcurrentHashMap<>();

    public static int getBiomassPoints(Player player) { return POINTS.getOrDefault(player.m_20148_(), 0); }
    public static void addBiomassPoints(Player player, int amount) { POINTS.merge(player.m_20148_(), amount, Integer::sum); }
}
