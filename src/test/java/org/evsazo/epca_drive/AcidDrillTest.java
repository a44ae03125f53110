/*
 * Tests a Create mechanical drill at the origin facing east into block f_50752_ with acid solution
 * directly above it. At speed 256 the block breaks after exactly 10 ticks; other tests show that
 * breaking needs the acid, that a speed below 0.1 resets progress, that negative speed counts by
 * its size and that turning the drill to a new target starts over.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.drill.DrillBlockEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.evsazo.epca.impl.fluid.ModFluids;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AcidDrillTest {
    private ServerLevel level;
    private DrillBlockEntity drill;

    @BeforeEach
    void drillFacingAcidSoakedBedrock() throws Exception {
        level = TestHost.boot();
        drill = TestHost.placeFacing(level, 0, 64, 0, AllBlocks.MECHANICAL_DRILL, Direction.EAST);
        TestHost.place(level, 1, 64, 0, Blocks.f_50752_);
        TestHost.place(level, 1, 65, 0, ModFluids.ACID_SOLUTION_BLOCK.get());
        // At 256 the block survives 9 ticks and goes on the 10th, as the first test traces.
        drill.setSpeed(256);
    }

    private Block at(int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    @Test
    void aDrillAtSpeed256BreaksAcidSoakedBedrockIn10Ticks() {
        TestHost.tick(level, 9);
        assertEquals(Blocks.f_50752_, at(1, 64, 0));
        TestHost.tick(level, 1);
        assertEquals(Blocks.AIR, at(1, 64, 0));
    }

    @Test
    void mostBreaksDropABedrockItemAtTheBlockCentre() {
        // Forty copies of the block, each given its 10 ticks, then drops are counted in a
        // 0.2-block box around the block centre (1.5, 64.5, 0.5).
        for (int i = 0; i < 40; i++) {
            TestHost.place(level, 1, 64, 0, Blocks.f_50752_);
            TestHost.tick(level, 10);
        }
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(1.4, 64.4, 0.4, 1.6, 64.6, 0.6));
        // At least 20 but fewer than 40 drops: most breaks drop item f_41829_, not every one.
        assertTrue(drops.size() >= 20 && drops.size() < 40, "drops: " + drops.size());
        assertTrue(drops.stream().allMatch(d -> d.m_32055_().m_41720_() == Items.f_41829_));
    }

    @Test
    void withoutAcidTheBedrockStays() {
        // Without acid above, the block still stands after 100 ticks, ten times what a break
        // needs.
        TestHost.place(level, 1, 65, 0, Blocks.AIR);
        TestHost.tick(level, 100);
        assertEquals(Blocks.f_50752_, at(1, 64, 0));
    }

    @Test
    void aSpeedBelowOneTenthResetsProgress() {
        TestHost.tick(level, 6);
        // Six ticks of progress, then one tick at 0.05, below 0.1, which discards it; at -256 the
        // block again needs the full 10 ticks.
        drill.setSpeed(0.05f);
        TestHost.tick(level, 1);
        drill.setSpeed(-256);
        TestHost.tick(level, 9);
        assertEquals(Blocks.f_50752_, at(1, 64, 0));
        TestHost.tick(level, 1);
        assertEquals(Blocks.AIR, at(1, 64, 0));
    }

    @Test
    void progressRestartsWhenTheTargetChanges() {
        // A second target south of the drill, also with acid above.
        TestHost.place(level, 0, 64, 1, Blocks.f_50752_);
        TestHost.place(level, 0, 65, 1, ModFluids.ACID_SOLUTION_BLOCK.get());
        TestHost.tick(level, 6);
        // After 6 ticks the drill is turned south by replacing its block state; the south block
        // needs a full 10 ticks and the east one is left intact.
        level.setBlock(new BlockPos(0, 64, 0), drill.m_58900_().m_61124_(DirectionalKineticBlock.FACING, Direction.SOUTH));
        TestHost.tick(level, 9);
        assertEquals(Blocks.f_50752_, at(0, 64, 1));
        TestHost.tick(level, 1);
        assertEquals(Blocks.AIR, at(0, 64, 1));
        assertEquals(Blocks.f_50752_, at(1, 64, 0));
    }
}
