// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.kinetics.fan;

import com.simibubi.create.content.kinetics.fan.processing.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class AirCurrent {
    public final EncasedFanBlockEntity source;
    public Direction direction;
    public boolean pushing;
    public float maxDistance;
    private FanProcessingType[] types = new FanProcessingType[0];

    public AirCurrent(EncasedFanBlockEntity source) { this.source = source; }

    public void tick() {
        rebuild();
        if (!source.m_58904_().f_46443_) tickAffectedEntities();
    }

    // Reach from the fan's speed (3 to 20 blocks), cut at the first full block; each covered block asks for its type.
    public void rebuild() {
        Level level = source.m_58904_();
        BlockPos start = source.getAirCurrentPos();
        direction = source.getAirflowOriginSide();
        pushing = source.getAirFlowDirection() == direction;
        float speed = Math.abs(source.getSpeed());
        maxDistance = speed == 0 ? 0 : 3 + 17 * Math.min(1, speed / 256);
        for (int i = 1; i <= Math.ceil(maxDistance); i++) {
            BlockPos pos = start.m_5484_(direction, i);
            if (!level.m_46749_(pos) || level.m_8055_(pos).m_60838_(level, pos)) {
                maxDistance = i - 1;
                break;
            }
        }
        int reach = (int) Math.ceil(maxDistance);
        types = new FanProcessingType[reach + 1];
        FanProcessingType type = null;
        for (int step = 1; step <= reach; step++) {
            int i = pushing ? step : reach + 1 - step;
            FanProcessingType found = FanProcessingType.getAt(level, start.m_5484_(direction, i));
            if (found != null) type = found;
            types[i] = type;
        }
    }

    /**
     * Unlike Create, which pushes entities along the current and processes an item entity only
     * after a timed wait, this stub moves nothing and converts a processable item entity in the
     * same tick it is found.
     */
    private void tickAffectedEntities() {
        if (types.length < 2) return;
        Level level = source.m_58904_();
        BlockPos start = source.getAirCurrentPos();
        AABB bounds = new AABB(start.m_121945_(direction)).expandTowards(direction.m_122429_() * (maxDistance - 1),
                direction.m_122430_() * (maxDistance - 1), direction.m_122431_() * (maxDistance - 1));
        for (Entity entity : level.m_45976_(Entity.class, bounds)) {
            BlockPos pos = entity.m_20183_();
            int i = (pos.m_123341_() - start.m_123341_()) * direction.m_122429_() + (pos.m_123342_() - start.m_123342_()) * direction.m_122430_()
                    + (pos.m_123343_() - start.m_123343_()) * direction.m_122431_();
            FanProcessingType type = i > 0 && i < types.length ? types[i] : null;
            if (type == null) continue;
            if (!(entity instanceof ItemEntity item)) {
                type.affectEntity(entity, level);
            } else if (type.canProcess(item.m_32055_(), level)) {
                List<ItemStack> results = type.process(item.m_32055_(), level);
                if (results == null) continue;
                if (results.isEmpty()) {
                    item.m_146870_();
                    continue;
                }
                item.setItem(results.get(0));
                for (ItemStack extra : results.subList(1, results.size())) {
                    level.m_7967_(new ItemEntity(level, item.m_20185_(), item.m_20186_(), item.m_20189_(), extra));
                }
            }
        }
    }
}
