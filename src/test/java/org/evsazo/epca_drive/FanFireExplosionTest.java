/*
 * Tests that infested coal, as an item or an ore block, explodes when fan-blown air carries fire
 * or lava onto it. Each test boots a level with a player 6 blocks south of a fan at the origin
 * blowing east at speed 64, puts the heat 3 blocks east and runs 21 ticks. Explosions are read
 * back from the level's explosions list; the tests check blast position and power, damage falling
 * with distance, knockback, blindness from soul fire, and cases where nothing happens.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.evsazo.epca.impl.overworld.registry.ModItems;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FanFireExplosionTest {
    private ServerLevel level;
    private EncasedFanBlockEntity fan;

    // A player nearby and a fan blowing east; flames go 3 blocks east of it.
    @BeforeEach
    void fanNearAPlayer() throws Exception {
        level = TestHost.boot();
        TestHost.spawn(level, new ServerPlayer(level), 0, 64, 6);
        fan = TestHost.placeFacing(level, 0, 64, 0, AllBlocks.ENCASED_FAN, Direction.EAST);
        fan.setSpeed(64);
    }

    /**
     * Flame at (3, 64, 0) with the item standing on it at height 64.1.
     */
    private ItemEntity onFlame(Block flame, Item item) {
        TestHost.place(level, 3, 64, 0, flame);
        return TestHost.spawn(level, new ItemEntity(level, 0, 0, 0, new ItemStack(item)), 3.5, 64.1, 0.5);
    }

    private LivingEntity zombie(double x, double z) {
        return TestHost.spawn(level, new LivingEntity(EntityType.ZOMBIE, level), x, 64.2, z);
    }

    @Test
    void infestedCoalOnFanBlownFireExplodesAndHurtsACreatureNearby() {
        // Flame block f_50083_; the zombie stands 2 blocks east of the item.
        ItemEntity coal = onFlame(Blocks.f_50083_, ModItems.INFESTED_COAL.get());
        LivingEntity zombie = zombie(5.5, 0.5);
        TestHost.tick(level, 21);
        assertTrue(coal.isRemoved());
        Explosion blast = level.explosions.get(0);
        // Power 4 with the blast at y 64.2; the zombie at 2 blocks loses 10.5 of 20 health and its
        // motion component f_82479_ turns positive, away from the blast.
        assertEquals(64.2, blast.y(), 1e-6);
        assertEquals(4, blast.power());
        assertEquals(9.5f, zombie.getHealth(), 0.01f);
        assertTrue(zombie.m_20184_().f_82479_ > 0);
    }

    @Test
    void soulFireBlastsThroughTheSoulFireHandlerAndBlinds() {
        // With flame block f_50084_ there is exactly one explosion and the zombie is blinded for
        // 100 ticks.
        ItemEntity coal = onFlame(Blocks.f_50084_, ModItems.INFESTED_COAL.get());
        LivingEntity zombie = zombie(5.5, 0.5);
        TestHost.tick(level, 21);
        assertTrue(coal.isRemoved());
        assertEquals(1, level.explosions.size());
        assertEquals(100, zombie.getEffect(MobEffects.BLINDNESS).duration());
    }

    @Test
    void infestedCoalOreBesideLavaInTheAirDetonates() {
        // No item: the ore block sits under lava in the air stream, is removed, and the blast is
        // at its centre (3.5, 63.5, 0.5) with power 4.
        TestHost.place(level, 3, 64, 0, Blocks.LAVA);
        TestHost.place(level, 3, 63, 0, ModItems.INFESTED_COAL_ORE.get());
        TestHost.tick(level, 21);
        assertEquals(Blocks.AIR, level.m_8055_(new BlockPos(3, 63, 0)).m_60734_());
        assertEquals(new Explosion(3.5, 63.5, 0.5, 4), level.explosions.get(0));
    }

    @Test
    void otherItemsOnTheFireAreLeftAlone() {
        // Cobblestone on the same flame survives and no explosion happens, so the item type
        // decides.
        ItemEntity cobblestone = onFlame(Blocks.f_50083_, Items.COBBLESTONE);
        TestHost.tick(level, 21);
        assertFalse(cobblestone.isRemoved());
        assertTrue(level.explosions.isEmpty());
    }

    @Test
    void aFanWithoutASourceDoesNothing() {
        // At speed 0 the fan blows nothing, so the flame alone does not set off the coal.
        fan.setSpeed(0);
        ItemEntity coal = onFlame(Blocks.f_50083_, ModItems.INFESTED_COAL.get());
        TestHost.tick(level, 21);
        assertFalse(coal.isRemoved());
        assertTrue(level.explosions.isEmpty());
    }

    @Test
    void damageFallsOffWithDistanceToNoneAtEightBlocks() {
        onFlame(Blocks.f_50083_, ModItems.INFESTED_COAL.get());
        // Item at (3.5, 64.1, 0.5): the zombie 4 blocks east ends at 13 (7 lost, against 10.5 at 2
        // blocks) and the one 8 blocks south keeps its full 20.
        LivingEntity four = zombie(7.5, 0.5);
        LivingEntity eight = zombie(3.5, 8.5);
        TestHost.tick(level, 21);
        assertEquals(13, four.getHealth(), 0.01f);
        assertEquals(20, eight.getHealth());
    }
}
