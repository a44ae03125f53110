/*
 * Tests that a living entity riding a Create seat turns a hand crank, using per-entity settings
 * from the cranks data. A seated zombie drives its nearest crank at speed 32 with stress capacity
 * 16, against 8 for a crank it does not turn. Other tests cover a reversing custom name, winding
 * down after dismounting, a fresh boot, an entity with no settings, a crank already held by
 * another rider, and a broken crank being released.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.contraptions.actors.seat.SeatEntity;
import com.simibubi.create.content.kinetics.crank.HandCrankBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParasiteCrankTest {
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        level = TestHost.boot("cranks");
    }

    private HandCrankBlockEntity crank(int x, int z) {
        return TestHost.placeFacing(level, x, 64, z, AllBlocks.HAND_CRANK, Direction.UP);
    }

    private LivingEntity seat(EntityType<LivingEntity> type, int x, int z) {
        // The seat spawns at the block centre, the rider at the same point, and then mounts it.
        SeatEntity seat = TestHost.spawn(level, new SeatEntity(level, new BlockPos(x, 64, z)), x + 0.5, 64, z + 0.5);
        LivingEntity rider = TestHost.spawn(level, new LivingEntity(type, level), x + 0.5, 64, z + 0.5);
        rider.startRiding(seat);
        return rider;
    }

    @Test
    void aSeatedZombieTurnsItsNearestCrankWithItsStressCapacity() {
        HandCrankBlockEntity near = crank(1, 0);
        HandCrankBlockEntity far = crank(2, 0);
        seat(EntityType.ZOMBIE, 0, 0);
        TestHost.tick(level, 1);
        // The crank 1 block away turns; the one 2 blocks away stays at 0 and keeps the plain
        // capacity 8.
        assertEquals(32, near.getSpeed());
        assertEquals(0, far.getSpeed());
        assertEquals(16, near.calculateAddedStressCapacity());
        assertEquals(8, far.calculateAddedStressCapacity());
    }

    @Test
    void aNegativeNameTurnsTheCrankBackwards() {
        HandCrankBlockEntity crank = crank(101, 0);
        // The name Negative flips the speed to -32.
        seat(EntityType.ZOMBIE, 100, 0).setCustomName(Component.m_237113_("Negative"));
        TestHost.tick(level, 1);
        assertEquals(-32, crank.getSpeed());
    }

    @Test
    void afterDismountingTheCrankWindsDownAndLosesTheCustomCapacity() {
        HandCrankBlockEntity crank = crank(201, 0);
        LivingEntity zombie = seat(EntityType.ZOMBIE, 200, 0);
        TestHost.tick(level, 2);
        // After 2 seated ticks the zombie dismounts; ten ticks later the speed is still 32 but
        // capacity is already back to 8, and 11 ticks after that the crank has stopped.
        zombie.stopRiding();
        TestHost.tick(level, 10);
        assertEquals(32, crank.getSpeed());
        assertEquals(8, crank.calculateAddedStressCapacity());
        TestHost.tick(level, 11);
        assertEquals(0, crank.getSpeed());
    }

    @Test
    void aNewServerTurnsCranksAtOnceAfterAnOlderOneRanLonger() throws Exception {
        // Thirty ticks on one boot, then a second boot, whose first tick must already turn the
        // crank.
        TestHost.tick(level, 30);
        boot();
        HandCrankBlockEntity crank = crank(501, 0);
        seat(EntityType.ZOMBIE, 500, 0);
        TestHost.tick(level, 1);
        assertEquals(32, crank.getSpeed());
    }

    @Test
    void anEntityWithoutSettingsTurnsNothing() {
        HandCrankBlockEntity crank = crank(301, 0);
        // Villagers have no settings in this data, so the crank never moves.
        seat(EntityType.VILLAGER, 300, 0);
        TestHost.tick(level, 2);
        assertEquals(0, crank.getSpeed());
    }

    @Test
    void anEntityAtItsLimitKeepsRefreshingItsCrankAndAnotherCannotTakeIt() {
        HandCrankBlockEntity crank = crank(401, 0);
        seat(EntityType.ZOMBIE, 400, 0);
        TestHost.tick(level, 2);
        // A second zombie named negative sits 1 block from the same crank; after 25 ticks it still
        // turns at +32, so the first rider keeps it.
        seat(EntityType.ZOMBIE, 402, 0).setCustomName(Component.m_237113_("negative"));
        TestHost.tick(level, 25);
        assertEquals(32, crank.getSpeed());
    }

    @Test
    void aBrokenCrankIsReleasedSoItsSeatedOwnerTurnsAnother() {
        crank(601, 0);
        seat(EntityType.ZOMBIE, 600, 0);
        TestHost.tick(level, 2);
        // Removing the owned crank frees the zombie, which then turns the crank at x 599, 1 block
        // on its other side.
        TestHost.place(level, 601, 64, 0, Blocks.AIR);
        HandCrankBlockEntity other = crank(599, 0);
        TestHost.tick(level, 2);
        assertEquals(32, other.getSpeed());
    }
}
