/*
 * Makes fire in a Create encased fan's air line set off infested coal. Every 21 server ticks it
 * collects working fans in chunks near players. It then walks each fan's air line both ways for
 * fire, soul fire, lit campfires or lava. Infested coal ore next to any such block is blown up,
 * and so are dropped infested coal items in or on it. The walk fills a map from flame position to
 * kind, and the kind picks the blast. Soul fire goes through the purification handler's explosion;
 * other kinds use a TNT-style blast plus extra damage and knockback that scale with distance.
 */
package org.evsazo.epca_drive.events;

import com.simibubi.create.content.kinetics.fan.AirCurrent;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.evsazo.eej.impl.recipe.SoulFirePurificationHandler;
import org.evsazo.eej.impl.recipe.SoulFirePurificationRecipe;

public final class FanFireExplosionHandler {

    /**
     * Only the paths of the two ore ids are compared in detonateBlock; the namespace is checked
     * there separately.
     */
    private static final ResourceLocation INFESTED_COAL =
            new ResourceLocation("epca", "infested_coal");
    private static final ResourceLocation INFESTED_COAL_ORE =
            new ResourceLocation("epca", "infested_coal_ore");
    private static final ResourceLocation INFESTED_HEAVY_COAL_ORE =
            new ResourceLocation("epca", "infested_heavy_coal_ore");

    private static final float EXPLOSION_POWER = 4.0f;
    private static final double DAMAGE_SCALE = 14.0;
    private static final int SOUL_FIRE_BLINDNESS_TICKS = 100;
    private static final int FLAME_REACH_LIMIT = 4;
    private static final int MAX_SCAN_DISTANCE = 32;
    private static final int REDISCOVER_INTERVAL = 20;
    /**
     * A radius of 2 gives a 5 by 5 square of chunks around each player.
     */
    private static final int PLAYER_SCAN_CHUNK_RADIUS = 2;

    /**
     * Static, so one countdown is shared by all levels; it holds the ticks left before the next
     * scan.
     */
    private static int discoverCooldown;

    private FanFireExplosionHandler() {}

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // This is a post-decrement. After the reset to 20, the next 20 ticks see 20 down to 1 and
        // return, and the 21st sees 0 and runs. The very first tick runs at once.
        if (discoverCooldown-- > 0) {
            return;
        }
        discoverCooldown = REDISCOVER_INTERVAL;

        for (ServerLevel level : event.getServer().m_129785_()) {
            for (EncasedFanBlockEntity fan : workingFansNearPlayers(level)) {
                processAir(level, fan);
            }
        }
    }

    private static List<EncasedFanBlockEntity> workingFansNearPlayers(ServerLevel level) {
        List<EncasedFanBlockEntity> fans = new ArrayList<>();
        for (ServerPlayer player : level.m_6907_()) {
            ChunkPos centre = new ChunkPos(player.m_20183_());
            for (int dx = -PLAYER_SCAN_CHUNK_RADIUS; dx <= PLAYER_SCAN_CHUNK_RADIUS; dx++) {
                for (int dz = -PLAYER_SCAN_CHUNK_RADIUS; dz <= PLAYER_SCAN_CHUNK_RADIUS; dz++) {
                    ChunkPos chunkPos = new ChunkPos(centre.f_45578_ + dx, centre.f_45579_ + dz);
                    // Chunks that fail this check are skipped before being fetched.
                    if (!level.m_7232_(chunkPos.f_45578_, chunkPos.f_45579_)) {
                        continue;
                    }
                    LevelChunk chunk = level.m_6325_(chunkPos.f_45578_, chunkPos.f_45579_);
                    for (BlockEntity be : chunk.m_62954_().values()) {
                        // The contains check drops a fan found again when players' squares
                        // overlap. It is a linear list search, so its cost grows with the number
                        // of fans.
                        if (be instanceof EncasedFanBlockEntity fan
                                && isWorking(fan)
                                && !fans.contains(fan)) {
                            fans.add(fan);
                        }
                    }
                }
            }
        }
        return fans;
    }

    /**
     * A fan counts as working only if it has a source, spins at nonzero speed in either direction,
     * and has a flow direction.
     */
    private static boolean isWorking(EncasedFanBlockEntity fan) {
        return fan.hasSource()
                && Math.abs(fan.getSpeed()) > 0.0f
                && fan.getAirFlowDirection() != null;
    }

    private static void processAir(ServerLevel level, EncasedFanBlockEntity fan) {
        Direction flow = fan.getAirFlowDirection();
        if (flow == null) {
            return;
        }

        AirCurrent current = fan.getAirCurrent();
        // The scan length is the current's maxDistance plus one, capped at 32; with no current or
        // a zero distance it is 32. For example, maxDistance 7.5 gives 8.5, which the loop below
        // truncates to 8 blocks.
        float limit = (current == null || current.maxDistance <= 0.0f)
                ? MAX_SCAN_DISTANCE
                : Math.min(current.maxDistance + 1.0f, MAX_SCAN_DISTANCE);

        BlockPos origin = fan.getAirCurrentPos();

        Map<BlockPos, FireAirKind> flames = new HashMap<>();
        // Walks from the air origin both along the flow (sign 1) and against it (sign -1), so
        // flames on either side of the fan count.
        for (int sign = 1; sign >= -1; sign -= 2) {
            for (int distance = 1; distance <= (int) limit; distance++) {
                BlockPos pos = origin.m_7918_(
                        flow.m_122429_() * distance * sign,
                        flow.m_122430_() * distance * sign,
                        flow.m_122431_() * distance * sign
                );

                // A direction stops only at the first position that fails the loaded check. Solid
                // blocks do not stop the walk.
                if (!level.m_46749_(pos)) {
                    break;
                }

                FireAirKind kind = fireAirAt(level, pos, flow, sign);
                if (kind != FireAirKind.NONE) {
                    // Stored as an immutable position so the map key cannot change after
                    // insertion.
                    flames.put(pos.m_7949_(), kind);
                    // Checks the six blocks next to the flame for infested coal ore.
                    for (Direction side : Direction.values()) {
                        detonateBlock(level, pos.m_121945_(side), kind);
                    }
                }
            }
        }

        // With no flames there is nothing to set off, so the entity pass is skipped.
        if (flames.isEmpty()) {
            return;
        }

        // Every entity in the level is visited, filtered by a box extending limit + 1 around the
        // fan's air origin. A copy is iterated, since discarding items and exploding change the
        // level's entities.
        AABB reach = new AABB(origin).m_82400_(limit + 1.0);
        List<Entity> entities = new ArrayList<>();
        level.m_142646_().m_142273_().forEach(entities::add);
        for (Entity entity : entities) {
            // Only item entities that are still alive are considered.
            if (!(entity instanceof ItemEntity item) || !item.m_6084_()) {
                continue;
            }
            if (!reach.m_82390_(item.m_20182_())) {
                continue;
            }
            BlockPos itemPos = item.m_20183_();
            FireAirKind kind = flames.get(itemPos);
            if (kind == null) {
                // An item matches a flame in its own block or in the block below it.
                kind = flames.get(itemPos.m_7495_());
            }
            if (kind == null) {
                continue;
            }

            ItemStack stack = item.m_32055_();
            if (stack.m_41619_()) {
                continue;
            }

            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            // Only the epca infested coal item explodes; other items in the flames are left alone.
            if (itemId == null || !INFESTED_COAL.equals(itemId)) {
                continue;
            }

            double x = item.m_20185_();
            double y = item.m_20186_() + 0.1;
            double z = item.m_20189_();
            // The position is read before the item is removed, and the blast centre is raised 0.1
            // above it.
            item.m_146870_();

            explode(level, x, y, z, kind);
        }
    }

    /**
     * Classifies the block at pos. Lava counts as fluid or flowing, and campfires count only when
     * lit. If air passes at least one block beyond it, soul kinds win over fire kinds, which win
     * over lava. Otherwise lava is checked first. Returns NONE when nothing matches.
     */
    private static FireAirKind fireAirAt(
            ServerLevel level,
            BlockPos pos,
            Direction flow,
            int sign
    ) {
        FluidState fluid = level.m_6425_(pos);
        boolean lava = fluid.m_76152_() == Fluids.f_76195_ || fluid.m_76152_() == Fluids.f_76194_;

        BlockState state = level.m_8055_(pos);
        boolean fire = state.m_60713_(Blocks.f_50083_);
        boolean soulFire = state.m_60713_(Blocks.f_50084_);
        boolean soulCampfire = state.m_60713_(Blocks.f_50684_)
                && state.m_61143_(CampfireBlock.f_51227_);
        boolean campfire = state.m_60713_(Blocks.f_50683_)
                && state.m_61143_(CampfireBlock.f_51227_);

        if (!lava && !fire && !soulFire && !soulCampfire && !campfire) {
            return FireAirKind.NONE;
        }

        int depth = flameReach(level, pos, flow, sign);
        if (depth >= 1) {
            if (soulFire || soulCampfire) {
                return FireAirKind.SOUL_FIRE;
            }
            if (fire || campfire) {
                return FireAirKind.FIRE;
            }
            if (lava) {
                return FireAirKind.LAVA;
            }
        }

        if (lava) {
            return FireAirKind.LAVA;
        }
        if (soulFire || soulCampfire) {
            return FireAirKind.SOUL_FIRE;
        }
        if (fire || campfire) {
            return FireAirKind.FIRE;
        }
        return FireAirKind.NONE;
    }

    /**
     * Counts how many of up to 4 blocks past the flame, in the walk direction, let air through. It
     * stops at the first unloaded or blocking block, so the result is 0 to 4.
     */
    private static int flameReach(ServerLevel level, BlockPos flamePos, Direction flow, int sign) {
        int depth = 0;
        for (int steps = 1; steps <= FLAME_REACH_LIMIT; steps++) {
            BlockPos between = flamePos.m_7918_(
                    flow.m_122429_() * steps * sign,
                    flow.m_122430_() * steps * sign,
                    flow.m_122431_() * steps * sign
            );
            if (!level.m_46749_(between) || blocksAirflow(level, between)) {
                break;
            }
            depth++;
        }
        return depth;
    }

    /**
     * Empty blocks, blocks holding any fluid, and fire or campfire blocks never block. For any
     * other block, the state's final check decides.
     */
    private static boolean blocksAirflow(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (!state.m_60819_().m_76178_()) {
            return false;
        }
        if (state.m_60713_(Blocks.f_50083_)
                || state.m_60713_(Blocks.f_50084_)
                || state.m_60713_(Blocks.f_50683_)
                || state.m_60713_(Blocks.f_50684_)) {
            return false;
        }
        return state.m_60838_(level, pos);
    }

    /**
     * Only blocks in the epca namespace with an infested coal ore or heavy ore path are removed
     * and then exploded at their centre.
     */
    private static void detonateBlock(ServerLevel level, BlockPos pos, FireAirKind kind) {
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (id == null || !"epca".equals(id.m_135827_())) {
            return;
        }
        String path = id.m_135815_();
        if (!INFESTED_COAL_ORE.m_135815_().equals(path)
                && !INFESTED_HEAVY_COAL_ORE.m_135815_().equals(path)) {
            return;
        }
        level.m_7471_(pos, false);
        explode(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, kind);
    }

    /**
     * The spec is built on every call but used only for soul fire: power 4, the false flag and 100
     * blindness ticks are passed to the purification handler.
     */
    private static void explode(ServerLevel level, double x, double y, double z, FireAirKind kind) {
        boolean soulFire = kind == FireAirKind.SOUL_FIRE;
        SoulFirePurificationRecipe.ExplosionSpec spec =
                new SoulFirePurificationRecipe.ExplosionSpec(
                        EXPLOSION_POWER,
                        false,
                        SOUL_FIRE_BLINDNESS_TICKS
                );

        if (soulFire) {
            SoulFirePurificationHandler.explode(level, null, x, y, z, spec, true);
            return;
        }

        level.m_254849_(null, x, y, z, EXPLOSION_POWER, Level.ExplosionInteraction.TNT);

        // Extra damage reaches twice the explosion power, 8 blocks, on top of the vanilla blast.
        double radius = EXPLOSION_POWER * 2.0;
        AABB area = new AABB(x - radius, y - radius, z - radius,
                x + radius, y + radius, z + radius);
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, area)) {
            if (!entity.m_6084_()) {
                continue;
            }
            double distance = Math.sqrt(entity.m_20275_(x, y, z));
            if (distance > radius) {
                continue;
            }
            // Damage falls off linearly from 14 at the centre to 0 at the edge. For example, an
            // entity 2 blocks away takes 14 × (1 − 2/8) = 10.5.
            float damage = (float) (DAMAGE_SCALE * (1.0 - distance / radius));
            if (damage > 0.0f) {
                entity.m_6469_(level.m_269111_().m_269036_(null, null), damage);
                applyKnockback(entity, x, y, z, distance, radius);
            }
        }
    }

    private static void applyKnockback(
            LivingEntity entity,
            double x,
            double y,
            double z,
            double distance,
            double maxRadius
    ) {
        // The push is horizontal, away from the centre, plus a fixed 0.3 upward. An entity
        // straight above or below has no horizontal direction and gets no knockback.
        double dx = entity.m_20185_() - x;
        double dz = entity.m_20189_() - z;
        double magnitude = Math.sqrt(dx * dx + dz * dz);
        if (magnitude <= 0.0) {
            return;
        }
        dx /= magnitude;
        dz /= magnitude;
        // Strength runs from 0.5 at the centre to 0 at the radius; at 2 blocks out of 8 it is
        // 0.375.
        double strength = (1.0 - distance / maxRadius) * 0.5;
        entity.m_20256_(entity.m_20184_().m_82520_(dx * strength, 0.3, dz * strength));
    }

    /**
     * NONE means no flame. Of the other three kinds, only SOUL_FIRE changes which explosion runs.
     */
    private enum FireAirKind {
        NONE,
        FIRE,
        SOUL_FIRE,
        LAVA
    }
}
