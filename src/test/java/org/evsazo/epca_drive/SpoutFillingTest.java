/*
 * Checks spout filling through FillingBySpout against the mod's filling recipes: acid solution
 * turns one food item into an acid-tagged copy, and biomass tops up a living armor box to at most
 * 50000. Each case checks the required amount, what the fill returns, and how much of the item
 * stack and of the fluid is used up.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.fluids.spout.FillingBySpout;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import org.evsazo.epca.impl.fluid.ModFluids;
import org.evsazo.epca.impl.overworld.registry.ModItems;
import org.evsazo.epca.impl.overworld.registry.items.item.LivingArmorBox;
import org.evsazo.epca_drive.fluid.ModBiomassFluid;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpoutFillingTest {
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        level = TestHost.boot();
    }

    private static FluidStack acid(int amount) {
        return new FluidStack(ModFluids.ACID_SOLUTION.get(), amount);
    }

    private static ItemStack box(int biomass) {
        ItemStack box = new ItemStack(ModItems.LIVING_ARMOR_BOX.get());
        ((LivingArmorBox) box.m_41720_()).setBiomass(box, biomass);
        return box;
    }

    private static int biomass(ItemStack box) {
        return ((LivingArmorBox) box.m_41720_()).getBiomass(box);
    }

    @Test
    void aSpoutFillsFoodWithAcid() {
        ItemStack apples = new ItemStack(Items.APPLE, 3);
        FluidStack acid = acid(1000);
        assertTrue(FillingBySpout.canItemBeFilled(level, apples));
        // The amount is per item, 250 for one apple whatever the stack size; the fill takes one
        // apple out of three and 250 of the 1000 acid, leaving 750.
        assertEquals(250, FillingBySpout.getRequiredAmountForItem(level, apples, acid));
        ItemStack filled = FillingBySpout.fillItem(level, 250, apples, acid);
        assertEquals(1, filled.m_41613_());
        assertTrue(filled.m_41783_().m_128471_("epca:acid_food"));
        assertEquals(2, apples.m_41613_());
        assertEquals(750, acid.getAmount());
        // An apple that already carries the tag matches no filling recipe, so food can't be
        // acid-filled twice.
        assertFalse(FillingBySpout.canItemBeFilled(level, filled));
    }

    @Test
    void nonFoodAndOtherFluidsAreRefused() {
        assertFalse(FillingBySpout.canItemBeFilled(level, new ItemStack(Items.STONE)));
        ItemStack apples = new ItemStack(Items.APPLE, 3);
        FluidStack lava = new FluidStack(Fluids.f_76195_, 1000);
        // Lava passes no recipe's fluid test: -1 as amount, an empty stack from fillItem, and
        // neither apples nor lava are touched, since the shrink steps run only after a recipe
        // accepts the fluid.
        assertEquals(-1, FillingBySpout.getRequiredAmountForItem(level, apples, lava));
        assertTrue(FillingBySpout.fillItem(level, 250, apples, lava).m_41619_());
        assertEquals(3, apples.m_41613_());
        assertEquals(1000, lava.getAmount());
    }

    @Test
    void aSpoutFillsALivingArmorBoxWithBiomassUpTo50000() {
        ItemStack box = box(49700);
        FluidStack biomass = new FluidStack(ModBiomassFluid.BIOMASS.get(), 2000);
        assertTrue(FillingBySpout.canItemBeFilled(level, box));
        // 49700 leaves 300 of room below 50000, so exactly 300 is asked and 2000 − 300 = 1700
        // stays in the fluid.
        assertEquals(300, FillingBySpout.getRequiredAmountForItem(level, box, biomass));
        ItemStack filled = FillingBySpout.fillItem(level, 300, box, biomass);
        assertEquals(50000, biomass(filled));
        assertEquals(1700, biomass.getAmount());
    }

    @Test
    void anEmptyBoxTakes1000AFillAndAFullBoxFallsThrough() {
        FluidStack biomass = new FluidStack(ModBiomassFluid.BIOMASS.get(), 2500);
        assertEquals(1000, biomass(FillingBySpout.fillItem(level, 1000, box(0), biomass)));
        assertEquals(1500, biomass.getAmount());
        ItemStack full = box(50000);
        // A full box matches no recipe, so it can't be filled and its amount is -1.
        assertFalse(FillingBySpout.canItemBeFilled(level, full));
        assertEquals(-1, FillingBySpout.getRequiredAmountForItem(level, full, biomass));
    }
}
