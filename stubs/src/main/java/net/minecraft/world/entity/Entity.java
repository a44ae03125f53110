// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    private Entity vehicle;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setCustomName(Component name) { customName = name; }
    public boolean isRemoved() { return removed; }
    /**
     * Does nothing here, unlike Minecraft, where the base entity update runs.
     */
    public void tick() {}

    /**
     * Keeps only the same-vehicle check and the Forge mount event; the vehicle gets no passenger
     * entry and an earlier ride is not left first.
     */
    public boolean startRiding(Entity vehicle) {
        if (vehicle == this.vehicle || MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, true))) return false;
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        if (vehicle != null && !MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, false))) vehicle = null;
    }

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public void m_146870_() { removed = true; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_5833_() { return false; }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    /**
     * Uses a literal of the type's name, where Minecraft uses the type's translatable description.
     */
    public Component m_7755_() { return customName != null ? customName : Component.m_237113_(type.name()); }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
