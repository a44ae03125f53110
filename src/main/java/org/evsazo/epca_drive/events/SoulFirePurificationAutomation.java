package org.evsazo.epca_drive.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.evsazo.eej.api.AltarItemContainer;
import org.evsazo.eej.impl.recipe.SoulFirePurificationRecipe;
import org.evsazo.epca_drive.processing.SoulFirePurificationType;

/**
 * Server-side automation for {@link SoulFirePurificationType} altars.
 *
 * While automation is active and the pedestal holds an item, the
 * multiblock purifies it on its own: every {@code processingTicks} ticks the
 * recipe output is rolled (with its chances) and the results are deposited into
 * the container below, falling back to dropped items when nothing is under the
 * multiblock.
 *
 * Discovery is driven by player presence: periodically, for each chunk around a
 * player or an already tracked pedestal, {@link AltarItemContainer} block
 * entities are registered. The per-tick work is then proportional to the number
 * of tracked pedestals.
 */
public final class SoulFirePurificationAutomation {
    private static final int DEFAULT_FAN_PROCESSING_TIME = 100;
    /** How often (ticks) to re-scan around players for new altar pedestals. */
    private static final int REDISCOVER_INTERVAL = 20;
    /** Chunk radius scanned around each player for altar pedestals. */
    private static final int PLAYER_SCAN_CHUNK_RADIUS = 2;

    /** Per-level tracking: absolute pedestal position -> progress ticks. */
    private static final Map<Level, Map<BlockPos, Integer>> PROGRESS = new HashMap<>();
    /**
     * Starts at 0, so discovery runs on the first server tick.
     */
    private static int discoverCooldown;

    private SoulFirePurificationAutomation() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Post-decrement: after a reset to 20, the counter is checked at 20..1 before reaching 0.
        // Discovery therefore runs every 21 ticks.
        if (discoverCooldown-- <= 0) {
            discoverCooldown = REDISCOVER_INTERVAL;
            for (ServerLevel level : event.getServer().m_129785_()) {
                discover(level);
            }
        }

        // Iterates over a copy of the keys because non-server levels, and those of a server that has
        // been closed, are removed inside the loop.
        List<Level> tracked = new ArrayList<>(PROGRESS.keySet());
        for (Level level : tracked) {
            if (level instanceof ServerLevel serverLevel && serverLevel.m_7654_() == event.getServer()) {
                tickLevel(serverLevel);
            } else {
                PROGRESS.remove(level);
            }
        }
    }

    private static void discover(ServerLevel level) {
        // Creates an entry for every server level, even one with no pedestals, so each level is
        // visited every tick afterwards.
        Map<BlockPos, Integer> progress = PROGRESS.computeIfAbsent(level, key -> new HashMap<>());
        for (Player player : level.m_6907_()) {
            ChunkPos centre = new ChunkPos(player.m_20183_());
            scanChunks(level, centre, progress);
        }
        // Also scans around each tracked pedestal, so pedestals near a tracked one are found
        // without a player nearby. Iterates over a copy because scanChunks adds to the map.
        for (BlockPos tracked : new ArrayList<>(progress.keySet())) {
            scanChunks(level, new ChunkPos(tracked), progress);
        }
    }

    private static void scanChunks(ServerLevel level, ChunkPos centre, Map<BlockPos, Integer> progress) {
        for (int dx = -PLAYER_SCAN_CHUNK_RADIUS; dx <= PLAYER_SCAN_CHUNK_RADIUS; dx++) {
            for (int dz = -PLAYER_SCAN_CHUNK_RADIUS; dz <= PLAYER_SCAN_CHUNK_RADIUS; dz++) {
                ChunkPos chunkPos = new ChunkPos(centre.f_45578_ + dx, centre.f_45579_ + dz);
                if (!level.m_7232_(chunkPos.f_45578_, chunkPos.f_45579_)) {
                    continue;
                }
                LevelChunk chunk = level.m_6325_(chunkPos.f_45578_, chunkPos.f_45579_);
                for (Map.Entry<BlockPos, BlockEntity> entry : chunk.m_62954_().entrySet()) {
                    if (entry.getValue() instanceof AltarItemContainer) {
                        // putIfAbsent keeps the progress of pedestals that are already tracked.
                        progress.putIfAbsent(entry.getKey().m_7949_(), 0);
                    }
                }
            }
        }
    }

    private static void tickLevel(ServerLevel level) {
        Map<BlockPos, Integer> progress = PROGRESS.get(level);
        if (progress == null || progress.isEmpty()) {
            return;
        }

        // processingTicks() is 20. Progress counts 1..19 and the craft runs on the 20th tick, then
        // restarts from 0.
        int required = processingTicks();
        Iterator<Map.Entry<BlockPos, Integer>> iterator = progress.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, Integer> entry = iterator.next();
            BlockPos pos = entry.getKey();
            // Positions that fail the load check keep their entry and progress unchanged until
            // they pass again.
            if (!level.m_46749_(pos)) {
                continue;
            }

            BlockEntity blockEntity = level.m_7702_(pos);
            // Dropped once the pedestal is gone or empty. If it is found again, it restarts at 0
            // progress.
            if (!(blockEntity instanceof AltarItemContainer pedestal) || !pedestal.hasItem()) {
                iterator.remove();
                continue;
            }
            if (!SoulFirePurificationType.isAutomationActive(level, pos)) {
                iterator.remove();
                continue;
            }

            int ticks = entry.getValue() + 1;
            if (ticks < required) {
                entry.setValue(ticks);
                continue;
            }

            // Reset before the attempt, so a craft held back by a full container waits a whole
            // cycle before retrying.
            entry.setValue(0);
            // runOnce returns false only for an empty input or no usable recipe.
            if (!runOnce(level, pos, pedestal)) {
                iterator.remove();
            }
        }
    }

    /** One automatic craft. Returns false when this pedestal could not be processed. */
    private static boolean runOnce(ServerLevel level, BlockPos pos, AltarItemContainer pedestal) {
        ItemStack input = pedestal.getItem();
        if (input.m_41619_()) {
            return false;
        }

        SoulFirePurificationRecipe recipe = SoulFirePurificationType.findUsableRecipe(level, input);
        if (recipe == null) {
            return false;
        }

        RandomSource random = level.m_213780_();
        // Rolled before the fit check. A held-back attempt rolls again next cycle, so its products
        // may differ.
        List<ItemStack> products = SoulFirePurificationType.roll(recipe, random);

        IItemHandler container = containerBelow(level, pos);
        if (container != null) {
            // Only craft when EVERY product fits; otherwise hold the input in the
            // pedestal and retry next cycle. The input is only consumed on success
            // and the container is never partially filled.
            if (!fitsCompletely(container, products)) {
                return true; // stay tracked, try again once there is room
            }
            for (ItemStack product : products) {
                ItemHandlerHelper.insertItemStacked(container, product.m_41777_(), false);
            }
        } else {
            for (ItemStack product : products) {
                ItemEntity drop = new ItemEntity(
                        level,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 1.1,
                        pos.m_123343_() + 0.5,
                        product.m_41777_()
                );
                drop.m_32060_();
                level.m_7967_(drop);
            }
        }

        // Everything fit (or was dropped) — safe to consume one input.
        pedestal.clearItem();
        playFeedback(level, pos, random);
        return true;
    }

    /**
     * Whether {@code products} can ALL be stored in {@code container} right now
     * (no partial fit). Simulates against a snapshot so {@code container} is not
     * modified.
     */
    private static boolean fitsCompletely(IItemHandler container, List<ItemStack> products) {
        if (products.isEmpty()) {
            return true;
        }
        // Copies so the simulation can change counts without touching the real inventory.
        ItemStack[] snapshot = new ItemStack[container.getSlots()];
        for (int slot = 0; slot < container.getSlots(); slot++) {
            snapshot[slot] = container.getStackInSlot(slot).m_41777_();
        }
        for (ItemStack product : products) {
            ItemStack remaining = product.m_41777_();
            // Fills slots in order, as a stacked insertion would. The per-slot cap is min(slot
            // limit, max stack size). For example, slot limit 64, max stack 16 and 10 already
            // present leaves room for 6.
            for (int slot = 0; slot < container.getSlots() && !remaining.m_41619_(); slot++) {
                if (!container.isItemValid(slot, remaining)) {
                    continue;
                }
                if (snapshot[slot].m_41619_()) {
                    int limit = Math.min(container.getSlotLimit(slot), remaining.m_41741_());
                    int moved = Math.min(limit, remaining.m_41613_());
                    snapshot[slot] = remaining.m_255036_(moved);
                    remaining.m_41774_(moved);
                } else if (ItemStack.m_150942_(snapshot[slot], remaining)) {
                    int limit = Math.min(container.getSlotLimit(slot), remaining.m_41741_());
                    int space = limit - snapshot[slot].m_41613_();
                    // Clamped at 0 so a slot already over the cap adds nothing rather than a
                    // negative amount.
                    int moved = Math.min(Math.max(space, 0), remaining.m_41613_());
                    snapshot[slot].m_41769_(moved);
                    remaining.m_41774_(moved);
                }
            }
            // Any leftover of any product rejects the whole batch.
            if (!remaining.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    private static void playFeedback(ServerLevel level, BlockPos pos, RandomSource random) {
        level.m_8767_(
                ParticleTypes.f_123746_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 1.1, pos.m_123343_() + 0.5,
                12, 0.3, 0.3, 0.3, 0.02
        );
        level.m_5594_(
                null,
                pos,
                SoundEvents.f_12404_,
                SoundSource.BLOCKS,
                0.6F,
                0.6F + random.m_188501_() * 0.4F
        );
    }

    /**
     * Ticks one automatic craft takes.
     */
    public static int processingTicks() {
        // Always 20. The clamp keeps the result at least 1.
        return Math.max(1, 20);
    }

    private static IItemHandler containerBelow(ServerLevel level, BlockPos pos) {
        BlockEntity be = level.m_7702_(pos.m_7495_());
        if (be == null) {
            return null;
        }
        // Asks for the handler on the up face first, since the container sits below the pedestal.
        // If none is present there, it falls back to the side-less handler.
        LazyOptional<IItemHandler> handler = be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP);
        if (!handler.isPresent()) {
            handler = be.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        }
        return handler.orElse(null);
    }
}
