// Stand-in for EEJ: holds only what epca_drive needs.
package org.evsazo.eej.impl.recipe;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class SoulFirePurificationHandler {
    public static void explode(Level level, Entity source, double x, double y, double z, SoulFirePurificationRecipe.ExplosionSpec spec, boolean blind) {
        level.m_254849_(source, x, y, z, spec.power(), Level.ExplosionInteraction.TNT);
        if (!blind) return;
        double radius = spec.power() * 2;
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, new AABB(x, y, z, x, y, z).m_82400_(radius))) {
            entity.m_7292_(new MobEffectInstance(MobEffects.BLINDNESS, spec.blindnessTicks(), 0));
        }
    }
}
