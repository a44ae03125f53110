/*
 * Lets living entities seated on Create seats turn nearby Create hand cranks, with each rider's
 * range, crank limit and stress capacity taken from ParasiteCrankConfigManager. onEntityMount
 * records which rider sits on which seat in each dimension. On every server level tick,
 * onLevelTick first releases cranks whose rider left or that were not turned in the previous tick,
 * then keeps released cranks turning for a short wind-down, and finally scans around every seat to
 * claim and turn the nearest cranks. Ownership, heartbeat ticks, stress capacity and turn
 * direction are kept in per-dimension maps keyed by crank position. The per-rider claim count is a
 * single map across all dimensions.
 */
package org.evsazo.epca_drive.events;

import com.simibubi.create.content.contraptions.actors.seat.SeatEntity;
import com.simibubi.create.content.kinetics.crank.HandCrankBlockEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.evsazo.epca_drive.data.ParasiteCrankConfigManager;
import org.evsazo.epca_drive.mixin.HandCrankBlockEntityAccess;

@Mod.EventBusSubscriber(modid = "epca_drive")
public class ParasiteCrankHandler {

    /**
     * Serves twice: as the minimum gap between scans, and as the heartbeat age beyond which
     * cleanup releases a crank. At 1 the scan runs on every new tick, and a crank not turned in
     * the previous tick is released.
     */
    private static final int SCAN_INTERVAL = 1;
    // 停止前继续持续转动的 Tick 数
    private static final int DELAYED_STOP_DURATION = 10;

    // 如果一个生物超过这个 Tick 数没有新的指令发来，就自动认为它不控制这个方块了
    private static final int CONTROL_TIMEOUT = Integer.MAX_VALUE;

    // Map<DimensionKey, Map<CrankPos, OwnerUUID>>
    private static final Map<ResourceKey<Level>, Map<BlockPos, UUID>> controlledCrank = new ConcurrentHashMap<>();
    // 记录控制心跳
    private static final Map<ResourceKey<Level>, Map<BlockPos, Integer>> controlTicks = new ConcurrentHashMap<>();
    /**
     * Holds the server tick of each dimension's most recent scan, compared against the current
     * tick in onLevelTick.
     */
    private static final Map<ResourceKey<Level>, Integer> lastScanTick = new ConcurrentHashMap<>();
    // 存储有效的座位
    private static final Map<ResourceKey<Level>, Map<Entity, LivingEntity>> activeSeats = new ConcurrentHashMap<>();

    // 记录延迟停止任务
    private static final Map<ResourceKey<Level>, Map<BlockPos, Integer>> delayedStopTicks = new ConcurrentHashMap<>();
    // 记录上一次转动方向
    private static final Map<ResourceKey<Level>, Map<BlockPos, Boolean>> lastCrankDirection = new ConcurrentHashMap<>();
    // 这个 Map 记录了每个"控制者"当前拥有摇杆的数量。
    // Map<ParasiteUUID, HoldCount>
    private static final Map<UUID, Integer> parasiteCrankCount = new ConcurrentHashMap<>();
    // 记录每个人工方块的真实吞吐量
    // Map<DimensionKey, Map<CrankPos, StressCapacity>>
    private static final Map<ResourceKey<Level>, Map<BlockPos, Float>> crankStressCapacity = new ConcurrentHashMap<>();

    // ==================== 暴露给 Mixin 的 API ====================
    public static float getCustomStressCapacity(Level level, BlockPos pos) {
        // An entry exists only while a rider owns the crank, because release in cleanup removes
        // it, so cranks in their wind-down also return -1.
        Map<BlockPos, Float> worldMap = crankStressCapacity.get(level.m_46472_());
        if (worldMap == null) return -1.0f; // -1 代表没有自定义，使用默认值
        Float customValue = worldMap.get(pos);
        return customValue == null ? -1.0f : customValue; // 返回 -1 表示没有自定义值
    }

    private static Block handCrankBlock = null;

    /**
     * Resolves the block from the Forge registry on first use and caches it; a null result is not
     * cached, so the lookup repeats on the next call.
     */
    private static Block getHandCrankBlock() {
        if (handCrankBlock == null) {
            handCrankBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("create", "hand_crank"));
        }
        return handCrankBlock;
    }

    // ==================== 核心逻辑 ====================

    private static List<BlockPos> findAllHandCranksWithinRange(Level level, BlockPos center, int range) {
        // Reads every block in the cube of side 2*range+1 around center, so range 3 reads 7*7*7 =
        // 343 block states per seat per scan, and range 0 checks only the center. Returns an empty
        // list when the hand crank block is not registered.
        Block target = getHandCrankBlock();
        if (target == null) return List.of();

        List<BlockPos> result = new ArrayList<>();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -range; dy <= range; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    mutablePos.m_122178_(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                    BlockState state = level.m_8055_(mutablePos);
                    if (state.m_60734_() == target) {
                        // The mutable position is reused for every cell, so an immutable copy must
                        // be stored; otherwise every entry would end up at the last cell scanned.
                        result.add(mutablePos.m_7949_());
                    }
                }
            }
        }

        // Sorts nearest first by squared distance, so the caller's limit keeps the closest cranks;
        // e.g. offsets (1,0,0) and (0,2,0) give 1 and 4 and come in that order.
        result.sort(Comparator.comparingDouble(p -> p.m_123331_(center)));
        return result;
    }

    private static boolean shouldRotateBackwards(LivingEntity parasite) {
        // Lowercasing with the root locale keeps the match independent of the server locale; e.g.
        // a mob named "Negative" turns backwards, while "negatives" does not.
        String name = parasite.m_7755_().getString().toLowerCase(Locale.ROOT);
        return name.equals("逆") || name.equals("negative") || name.equals("counterclockwise");
    }

    private static void crankHandCrank(Level level, BlockPos pos, boolean backwards) {
        // If the block entity there is no longer a hand crank, for example after the block was
        // broken, no turn happens and no direction is recorded.
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof HandCrankBlockEntity crank) {
            // 转动手摇杆
            ((HandCrankBlockEntityAccess) crank).invokeTurn(backwards);
            // 记录方向，用于可能的延迟停止
            lastCrankDirection.computeIfAbsent(level.m_46472_(), k -> new ConcurrentHashMap<>()).put(pos, backwards);
        }
    }

    /**
     * Claims a crank for a rider, refreshes its heartbeat, and returns true when the caller may
     * turn it. The limit check comes before the free-crank case, so a rider already holding
     * maxConcurrent cranks keeps those through step 2 but gains no new one. Claiming a free crank
     * also records its stress capacity and cancels any wind-down on that position.
     */
    private static boolean tryAcquireControl(ResourceKey<Level> dimension, BlockPos crankPos, UUID parasiteId, int currentTick, int maxConcurrent, float stressCapacity) {
        Map<BlockPos, UUID> ownerMap = controlledCrank.computeIfAbsent(dimension, k -> new ConcurrentHashMap<>());
        Map<BlockPos, Integer> tickMap = controlTicks.computeIfAbsent(dimension, k -> new ConcurrentHashMap<>());

        // 1. 获取当前方块的绑定者和最后活跃时间
        UUID currentOwner = ownerMap.get(crankPos);

        // 2. 如果自己已经是 Owner，直接返回 True (并刷新心跳)
        if (currentOwner != null && currentOwner.equals(parasiteId)) {
            // Refreshing the tick on every scan keeps cleanup from treating this owned crank as
            // abandoned.
            tickMap.put(crankPos, currentTick);
            return true;
        }

        // ==================== 核心检查：是否还能获取更多摇杆？ ====================

        // 3. 统计当前寄生体已经拥有的摇杆数量
        int currentCount = parasiteCrankCount.getOrDefault(parasiteId, 0);

        // 4. 检查是否已达到或超过最大数量
        if (currentCount >= maxConcurrent) {
            // 已达上限！失败返回 false
            return false;
        }
        // =======================================================================

        // 5. 如果没有 Owner，绑定自己并返回 True
        if (currentOwner == null) {
            ownerMap.put(crankPos, parasiteId);
            tickMap.put(crankPos, currentTick);
            // 摇杆数量 +1
            parasiteCrankCount.put(parasiteId, currentCount + 1);
            // 记录吞吐量
            crankStressCapacity.computeIfAbsent(dimension, k -> new ConcurrentHashMap<>()).put(crankPos, stressCapacity);
            // 从停止列表移除
            Map<BlockPos, Integer> stopMap = delayedStopTicks.get(dimension);
            if (stopMap != null) stopMap.remove(crankPos);
            return true;
        }

        // 6. 检查原 Owner 是否超时
        Integer lastTick = tickMap.get(crankPos);
        // With the timeout at Integer.MAX_VALUE, any int difference passes this test, so an owned
        // crank with a recorded tick is never taken. Only an owner with no tick entry reaches the
        // takeover below.
        if (lastTick != null && currentTick - lastTick <= CONTROL_TIMEOUT) {
            // 原 Owner 还活着且未超时，不能夺取，返回 false
            return false;
        }

        // 7. 原 Owner 已超时，强行接管

        // 摇杆数量 +1
        UUID oldOwner = ownerMap.put(crankPos, parasiteId); // 注意：put 会返回旧值
        tickMap.put(crankPos, currentTick);

        parasiteCrankCount.put(parasiteId, currentCount + 1);
        // 注意：如果 oldOwner 不为 null，我们需要减少它的持有量
        if (oldOwner != null) {
            // A null result from compute deletes the key, so an owner holding 1 crank is removed
            // rather than kept at 0, while one holding 3 drops to 2.
            parasiteCrankCount.compute(oldOwner, (k, v) -> v != null && v > 1 ? v - 1 : null); // 减少持有量，为0时移除
        }

        // 更新 stress 设置 (覆盖旧的)
        Map<BlockPos, Float> capMap = crankStressCapacity.get(dimension);
        if (capMap != null) {
            capMap.remove(crankPos); // 移除旧值
        }
        crankStressCapacity.computeIfAbsent(dimension, k -> new ConcurrentHashMap<>()).put(crankPos, stressCapacity);

        // 从停止列表移除 (因为新主人来了)
        Map<BlockPos, Integer> stopMap = delayedStopTicks.get(dimension);
        if (stopMap != null) stopMap.remove(crankPos);

        return true;
    }

    /**
     * An owner counts as present only if its UUID is among the riders in this dimension's seat
     * map and the last scan turned this crank. Every other owner's crank is released into the
     * wind-down list.
     */
    private static void cleanupLostControlsAndStartDelayedStop(ResourceKey<Level> dimension, int currentTick) {
        Map<BlockPos, UUID> ownerMap = controlledCrank.get(dimension);
        if (ownerMap == null || ownerMap.isEmpty()) return;

        Map<Entity, LivingEntity> worldSeats = activeSeats.getOrDefault(dimension, Collections.emptyMap());
        Set<UUID> activeParasiteIds = worldSeats.values().stream()
                .map(Entity::m_20148_)
                .collect(Collectors.toSet());
        // A crank with no heartbeat entry defaults to the current tick, an age of 0, so only the
        // rider check can release it. Cleanup runs before this tick's scan, so a crank turned last
        // tick has age 1 and stays, while one skipped for a scan has age 2 and is released.
        Map<BlockPos, Integer> heartbeats = controlTicks.getOrDefault(dimension, Collections.emptyMap());

        // 遍历所有方块的 Owner
        Iterator<Map.Entry<BlockPos, UUID>> it = ownerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, UUID> entry = it.next();
            BlockPos crankPos = entry.getKey();
            UUID parasiteId = entry.getValue();

            // 如果这个 Parasite 不在活动座位列表里（下坐了或死了），或上次扫描没有转它（摇杆被拆或超出范围）
            if (!activeParasiteIds.contains(parasiteId)
                    || currentTick - heartbeats.getOrDefault(crankPos, currentTick) > SCAN_INTERVAL) {
                // 启动延迟停止：从 owner 移除，加入 stop 列表
                // 这样 onLevelTick 就不会再管它了，但 processDelayedStops 会继续转它
                delayedStopTicks.computeIfAbsent(dimension, k -> new ConcurrentHashMap<>())
                        .putIfAbsent(crankPos, DELAYED_STOP_DURATION);

                // Removing through the iterator unbinds the crank during iteration. putIfAbsent
                // above leaves a countdown that is already running untouched instead of restarting
                // it at 10.
                it.remove(); // 解除绑定
                // 重要：清理 controlTicks 和 stressCapacity
                Map<BlockPos, Integer> tickMap = controlTicks.get(dimension);
                if (tickMap != null) tickMap.remove(crankPos);
                Map<BlockPos, Float> capMap = crankStressCapacity.get(dimension);
                if (capMap != null) capMap.remove(crankPos);

                // 摇杆数量 -1
                parasiteCrankCount.compute(parasiteId, (k, v) -> v != null && v > 1 ? v - 1 : null); // 减少持有量，为0时移除
            }
        }
    }

    // 处理延迟停止列表，让“尾流”方块继续转完最后几个tick
    private static void processDelayedStops(Level level, ResourceKey<Level> dimension) {
        // With DELAYED_STOP_DURATION 10, a released crank turns on 10 consecutive calls in its
        // last direction, or forward if none was recorded, and is removed on the 11th call when
        // its counter reads 0. Cleanup runs just before this in the same tick, so the first
        // wind-down turn happens on the tick of release.
        Map<BlockPos, Integer> stopMap = delayedStopTicks.get(dimension);
        if (stopMap == null || stopMap.isEmpty()) return;

        Map<BlockPos, Boolean> dirMap = lastCrankDirection.getOrDefault(dimension, Collections.emptyMap());

        Iterator<Map.Entry<BlockPos, Integer>> it = stopMap.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<BlockPos, Integer> entry = it.next();
            BlockPos pos = entry.getKey();
            int remaining = entry.getValue();

            if (remaining <= 0) {
                it.remove();
                continue;
            }

            // 持续让它转
            boolean backwards = dirMap.getOrDefault(pos, false);
            crankHandCrank(level, pos, backwards);

            // setValue writes through to the concurrent map, so the decremented count is read on
            // the next tick.
            entry.setValue(remaining - 1);
        }

        // 如果世界列表空了，清理掉世界引用，节省内存
        if (stopMap.isEmpty()) {
            delayedStopTicks.remove(dimension);
        }
    }

    // ==================== 事件监听 ====================

    @SubscribeEvent
    public static void onEntityMount(EntityMountEvent event) {
        // Only the server tracks seats; client-side mount events are ignored.
        if (event.getLevel().m_5776_()) return;

        Entity passenger = event.getEntityMounting();
        Entity seat = event.getEntityBeingMounted();

        // Only Create seats with living riders count, and the rider's UUID later becomes the crank
        // owner.
        if (!(seat instanceof SeatEntity)) return;
        if (!(passenger instanceof LivingEntity living)) return;

        ResourceKey<Level> dimension = event.getLevel().m_46472_();

        // The seat entity is the key, so a later rider on the same seat replaces the stored one.
        if (event.isMounting()) {
            // 上座：存入 activeSeats，供 onLevelTick 扫描
            activeSeats.computeIfAbsent(dimension, k -> new ConcurrentHashMap<>())
                    .put(seat, living);
        } else {
            // 下座：只是从 activeSeats 中移除
            // 不要在这里断开 controlledCrank！留给 onLevelTick 的 cleanup 处理
            Map<Entity, LivingEntity> worldSeats = activeSeats.get(dimension);
            if (worldSeats != null) {
                worldSeats.remove(seat);
                if (worldSeats.isEmpty()) {
                    activeSeats.remove(dimension);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Handles only the END phase and only non-client levels; the cast to ServerLevel below
        // relies on the client check.
        if (event.phase != TickEvent.Phase.END) return;
        Level level = event.level;
        if (level.f_46443_) return;

        ResourceKey<Level> dimension = level.m_46472_();
        // The server tick count is shared by all dimensions, so heartbeats and scan times
        // everywhere use one clock.
        int currentTick = ((ServerLevel) level).m_7654_().m_129921_();

        // 1. 清理失效的控制权 -> 转入延迟停止队列
        cleanupLostControlsAndStartDelayedStop(dimension, currentTick);

        // 2. 处理延迟停止队列 (持续输出动力最后几帧)
        processDelayedStops(level, dimension);

        // 3. 扫描控制者
        int lastScan = lastScanTick.getOrDefault(dimension, 0);
        // A tick count behind the last scan comes from a new server (the map outlives it), so it
        // scans at once instead of waiting for the old count.
        if (currentTick >= lastScan && currentTick - lastScan < SCAN_INTERVAL) return;
        // Recorded before the seat checks, so a dimension with no seated riders still counts as
        // scanned.
        lastScanTick.put(dimension, currentTick);

        Map<Entity, LivingEntity> worldSeats = activeSeats.get(dimension);
        if (worldSeats == null || worldSeats.isEmpty()) return;

        // Copies the entries because dead seats and riders are removed from worldSeats inside the
        // loop.
        for (Map.Entry<Entity, LivingEntity> entry : new ArrayList<>(worldSeats.entrySet())) {
            Entity seat = entry.getKey();
            LivingEntity parasite = entry.getValue();

            // Drops a seat when the seat or rider is dead or the rider no longer rides anything.
            // Next tick's cleanup then releases that rider's cranks, unless the same UUID sits on
            // another seat in this dimension.
            if (!seat.m_6084_() || !parasite.m_6084_() || !parasite.m_20159_()) {
                worldSeats.remove(seat);
                continue;
            }

            ParasiteCrankConfigManager.ParasiteCrankConfig config = ParasiteCrankConfigManager.getConfig(parasite);
            int range = config.range();
            int maxConcurrent = config.maxConcurrentCranks();
            float stressCapacity = config.stressCapacity();

            BlockPos seatPos = seat.m_20183_();
            List<BlockPos> allCranks = findAllHandCranksWithinRange(level, seatPos, range);

            // Only the nearest maxConcurrent cranks are tried. With a limit of 2 and the two
            // closest cranks owned by others, a third, free crank farther away is ignored.
            List<BlockPos> targetCranks = allCranks.stream()
                    .limit(maxConcurrent)
                    .toList();

            for (BlockPos crankPos : targetCranks) {
                // Direction is read from the rider's name on every scan, and the turn also updates
                // the direction used later during wind-down.
                if (tryAcquireControl(dimension, crankPos, parasite.m_20148_(), currentTick, maxConcurrent, stressCapacity)) {
                    boolean backwards = shouldRotateBackwards(parasite);
                    crankHandCrank(level, crankPos, backwards);
                }
            }
        }

        // Removing the empty map makes the next cleanup find no riders in this dimension and
        // release all of its cranks.
        if (worldSeats.isEmpty()) {
            activeSeats.remove(dimension);
        }
    }
}
