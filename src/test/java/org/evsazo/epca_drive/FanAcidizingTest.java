/*
 * Tests Create fan processing through acid: a fan at the origin blows east at speed 64 through
 * acid solution at x 2, and items or creatures put in that block are processed. Booting with
 * acidizing loads the test recipes, such as test:cobblestone_acidizing seen in JeiAcidizingTest.
 * Totals sum all item entities in a box around the setup, so splitting a stack into several
 * entities leaves the count unchanged.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.evsazo.epca.impl.fluid.ModFluids;
import org.evsazo.epca.impl.overworld.registry.ModEffects;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FanAcidizingTest {
    private ServerLevel level;

    @BeforeEach
    void fanBlowingEastThroughAcid() throws Exception {
        level = TestHost.boot("acidizing");
        EncasedFanBlockEntity fan = TestHost.placeFacing(level, 0, 64, 0, AllBlocks.ENCASED_FAN, Direction.EAST);
        fan.setSpeed(64);
        TestHost.place(level, 2, 64, 0, ModFluids.ACID_SOLUTION_BLOCK.get());
    }

    private ItemEntity drop(Item item, int count) {
        // The spawn position, at the acid block's centre (2.5, 64.2, 0.5), replaces the one given
        // to the constructor.
        return TestHost.spawn(level, new ItemEntity(level, 0, 0, 0, new ItemStack(item, count)), 2.5, 64.2, 0.5);
    }

    private int total(Item item) {
        return level.m_45976_(ItemEntity.class, new AABB(-5, 60, -5, 10, 70, 5)).stream()
                .map(ItemEntity::m_32055_).filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void bedrockBlownThroughAcidBecomesEightToTwelveOres() {
        drop(Items.f_41829_, 1);
        TestHost.tick(level, 1);
        // One item of f_41829_ becomes 8 to 12 ores in total across coal, iron, gold and diamond
        // ore within one tick.
        int ores = total(Items.COAL_ORE) + total(Items.IRON_ORE) + total(Items.GOLD_ORE) + total(Items.DIAMOND_ORE);
        assertTrue(ores >= 8 && ores <= 12, "ores: " + ores);
    }

    @Test
    void anAcidizingRecipeRollsOncePerItemAndOtherItemsAreLeftAlone() {
        // Three cobblestone give exactly three gravel, so the recipe rolls once per item, not once
        // per entity; the two stone have no recipe and stay.
        drop(Items.COBBLESTONE, 3);
        drop(Items.STONE, 2);
        TestHost.tick(level, 3);
        assertEquals(3, total(Items.GRAVEL));
        assertEquals(0, total(Items.COBBLESTONE));
        assertEquals(2, total(Items.STONE));
    }

    @Test
    void aCreatureInTheAcidAirGetsCothAndCorrosive() {
        LivingEntity zombie = TestHost.spawn(level, new LivingEntity(EntityType.ZOMBIE, level), 2.5, 64, 0.5);
        TestHost.tick(level, 1);
        // COTH is checked at 600 ticks; CORROSIVE only for being present.
        assertEquals(600, zombie.getEffect(ModEffects.COTH.get()).duration());
        assertNotNull(zombie.getEffect(ModEffects.CORROSIVE.get()));
    }

    @Test
    void withoutAcidNothingIsAcidized() {
        // With air in place of acid, the item and the zombie are both untouched after 3 ticks.
        TestHost.place(level, 2, 64, 0, net.minecraft.world.level.block.Blocks.AIR);
        drop(Items.f_41829_, 1);
        LivingEntity zombie = TestHost.spawn(level, new LivingEntity(EntityType.ZOMBIE, level), 2.5, 64, 0.5);
        TestHost.tick(level, 3);
        assertEquals(1, total(Items.f_41829_));
        assertNull(zombie.getEffect(ModEffects.COTH.get()));
    }
}
