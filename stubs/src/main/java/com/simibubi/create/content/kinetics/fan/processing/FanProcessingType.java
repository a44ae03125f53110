// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.kinetics.fan.processing;

import com.simibubi.create.api.registry.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public interface FanProcessingType {
    boolean isValidAt(Level level, BlockPos pos);
    int getPriority();
    boolean canProcess(ItemStack stack, Level level);
    List<ItemStack> process(ItemStack stack, Level level);
    void spawnProcessingParticles(Level level, Vec3 pos);
    void morphAirFlow(AirFlowParticleAccess particleAccess, RandomSource random);
    void affectEntity(Entity entity, Level level);

    static FanProcessingType getAt(Level level, BlockPos pos) {
        List<FanProcessingType> sorted = new ArrayList<>();
        CreateBuiltInRegistries.FAN_PROCESSING_TYPE.forEach(sorted::add);
        sorted.sort(Comparator.comparingInt(FanProcessingType::getPriority).reversed());
        for (FanProcessingType type : sorted) {
            if (type.isValidAt(level, pos)) return type;
        }
        // When no registered type is valid, this stub returns null, while Create's getAt falls
        // back to its NONE processing type instead.
        return null;
    }

    interface AirFlowParticleAccess {
        void setColor(int color);
        void setAlpha(float alpha);
        void spawnExtraParticle(ParticleOptions options, float speedMultiplier);
    }
}
