// Stand-in for EPCA: holds only what epca_drive needs.
package org.evsazo.epca.impl.overworld.data;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.world.entity.*;

public class EntityKillCountManager {
    private static final Map<UUID, Integer> KILLS = new ConcurrentHashMap<>();

    public static int getCurrentKillCount(LivingEntity entity) { return KILLS.getOrDefault(entity.m_20148_(), 0); }
    public static void setKillCount(LivingEntity entity, int count) { KILLS.put(entity.m_20148_(), count); }
}
