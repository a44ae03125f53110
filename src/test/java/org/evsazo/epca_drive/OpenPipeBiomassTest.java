/*
 * Tests draining a Create OpenEndedPipe that faces east from the origin. A nearby player with
 * biomass points, or failing that a creature with a kill count, yields 10 mB of biomass per drain
 * by losing one point or one kill. When no such candidate is in reach, the pipe falls back to
 * Create's normal drain of the block in front of it.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.simibubi.create.content.fluids.OpenEndedPipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import org.evsazo.epca.impl.overworld.data.BiomassManager;
import org.evsazo.epca.impl.overworld.data.EntityKillCountManager;
import org.evsazo.epca_drive.fluid.ModBiomassFluid;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OpenPipeBiomassTest {
    private ServerLevel level;
    private OpenEndedPipe pipe;

    @BeforeEach
    void pipeOpeningEast() throws Exception {
        level = TestHost.boot();
        pipe = new OpenEndedPipe(level, new BlockPos(0, 64, 0), Direction.EAST);
    }

    /**
     * Spawns a player at x along the pipe axis and gives it the stated biomass points.
     */
    private ServerPlayer player(int points, double x) {
        ServerPlayer player = TestHost.spawn(level, new ServerPlayer(level), x, 64, 0.5);
        BiomassManager.addBiomassPoints(player, points);
        return player;
    }

    private LivingEntity zombie(int kills, double x) {
        LivingEntity zombie = TestHost.spawn(level, new LivingEntity(EntityType.ZOMBIE, level), x, 64, 0.5);
        EntityKillCountManager.setKillCount(zombie, kills);
        return zombie;
    }

    private static void assertBiomass(FluidStack drained) {
        assertEquals(ModBiomassFluid.BIOMASS.get(), drained.getFluid());
        assertEquals(10, drained.getAmount());
    }

    @Test
    void aPlayerNearTheOpenEndGivesOneBiomassPointAs10mB() {
        ServerPlayer player = player(3, 4);
        // drain(false) takes one point, 3 becoming 2, for 10 mB.
        assertBiomass(pipe.drain(false));
        assertEquals(2, BiomassManager.getBiomassPoints(player));
    }

    @Test
    void simulatingTakesNothing() {
        ServerPlayer player = player(3, 4);
        // drain(true) only simulates: the same fluid comes back but the points stay at 3.
        assertBiomass(pipe.drain(true));
        assertEquals(3, BiomassManager.getBiomassPoints(player));
    }

    @Test
    void creativeSpectatorAndPointlessPlayersArePassedOverForAKillCountCarrier() {
        // Creative and spectator players are passed over despite 5 points each, as is a player
        // with 0; the zombie at x 5 with 2 kills is drained to 1.
        player(5, 3).creative = true;
        player(5, 3).spectator = true;
        player(0, 3);
        LivingEntity zombie = zombie(2, 5);
        assertBiomass(pipe.drain(false));
        assertEquals(1, EntityKillCountManager.getCurrentKillCount(zombie));
    }

    @Test
    void withNoCandidateInReachCreateDrainsTheWorld() {
        // The zombie at x 12 is out of reach, so the lava in front of the open end is drained as
        // 1000 of fluid f_76195_ and replaced by air.
        zombie(4, 12);
        level.setBlock(new BlockPos(1, 64, 0), Blocks.LAVA.defaultBlockState());
        FluidStack drained = pipe.drain(false);
        assertEquals(Fluids.f_76195_, drained.getFluid());
        assertEquals(1000, drained.getAmount());
        assertEquals(Blocks.AIR, level.m_8055_(new BlockPos(1, 64, 0)).m_60734_());
    }
}
