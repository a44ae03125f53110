/*
 * Exercises soul fire purification by an encased fan in two forms: a loose item entity at the
 * pedestal is converted where it lies, and an item set on the pedestal is processed over ticks
 * into an item handler below or, with none there, dropped above. Setup boots a level through
 * TestHost and builds the same fan, pedestal and fire layout before every test. Most tests then
 * add recipes to the level, place items and run server ticks before checking the result. The last
 * test calls SoulFirePurificationType.roll directly with a seeded random source to check output
 * proportions.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;
import org.evsazo.eej.impl.recipe.SoulFireOutput;
import org.evsazo.eej.impl.recipe.SoulFirePurificationRecipe;
import org.evsazo.eej.impl.registry.EejBlocks;
import org.evsazo.epca_drive.processing.SoulFirePurificationType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoulFirePurificationTest {
    private ServerLevel level;
    private EncasedFanBlockEntity fan;
    private EejBlocks.PedestalBlockEntity pedestal;
    private final ItemStackHandler container = new ItemStackHandler(1);

    // A pedestal with a fan 3 blocks west blowing east through it and a soul fire 2 blocks north.
    @BeforeEach
    void pedestalWithFanAndSoulFire() throws Exception {
        level = TestHost.boot();
        TestHost.place(level, 3, 64, 0, EejBlocks.PACKED_MUD_PEDESTAL.get());
        pedestal = (EejBlocks.PedestalBlockEntity) level.m_7702_(new BlockPos(3, 64, 0));
        // The fan at x 0 faces east toward the pedestal at x 3; speed 64 also gives it a source in
        // KineticBlockEntity, which a speed of 0 clears again.
        fan = TestHost.placeFacing(level, 0, 64, 0, AllBlocks.ENCASED_FAN, Direction.EAST);
        fan.setSpeed(64);
        TestHost.place(level, 3, 64, -2, Blocks.f_50084_);
        TestHost.spawn(level, new ServerPlayer(level), 3, 64, 6);
    }

    /**
     * The flags go in the order weighted, explosive, destroy-only; every recipe built here carries
     * the id test:recipe.
     */
    private static SoulFirePurificationRecipe recipe(Item input, boolean weighted, boolean explosive, boolean destroyOnly, SoulFireOutput... outputs) {
        return new SoulFirePurificationRecipe(new ResourceLocation("test", "recipe"), Ingredient.of(input), List.of(outputs), weighted, explosive, destroyOnly);
    }

    private void ironToNuggets() {
        // The second output argument is the count, as the two-nugget checks show; the third is the
        // chance, 1 meaning always, as the 0.25 gravel roll in the last test shows.
        level.m_7465_().add(recipe(Items.IRON_INGOT, false, false, false, new SoulFireOutput(Items.IRON_NUGGET, 2, 1, 1)));
    }

    private void placeContainerBelow() {
        // An anonymous block and block entity one below the pedestal give it an item handler
        // underneath, backed by the container field; setting air there later removes that handler.
        level.setBlock(new BlockPos(3, 63, 0), new Block(Properties.m_284310_(), (pos, state) -> new BlockEntity(pos, state) {
            @SuppressWarnings("unchecked")
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                // Any side, null included, gets the same handler; every other capability gives an
                // empty optional.
                return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> (T) container) : LazyOptional.empty();
            }
        }).defaultBlockState());
    }

    private ItemEntity dropAtPedestal(Item item) {
        // x 3.5 and z 0.5 are the middle of the pedestal's block column, just above y 64; the
        // position given to the ItemEntity is replaced by spawn.
        return TestHost.spawn(level, new ItemEntity(level, 0, 0, 0, new ItemStack(item)), 3.5, 64.1, 0.5);
    }

    @Test
    void theFanPurifiesAnItemAtThePedestalWhileAnotherFanRuns() {
        ironToNuggets();
        // A second running fan far away at (40, 64, 40) must not disturb the first; one tick is
        // enough for the loose ingot to become two nuggets.
        TestHost.<EncasedFanBlockEntity>placeFacing(level, 40, 64, 40, AllBlocks.ENCASED_FAN, Direction.NORTH).setSpeed(64);
        ItemEntity item = dropAtPedestal(Items.IRON_INGOT);
        TestHost.tick(level, 1);
        assertEquals(Items.IRON_NUGGET, item.m_32055_().m_41720_());
        assertEquals(2, item.m_32055_().m_41613_());
    }

    @Test
    void automationCraftsIntoTheContainerBelowOrDropsAbove() {
        ironToNuggets();
        placeContainerBelow();
        pedestal.setItem(new ItemStack(Items.IRON_INGOT));
        // 42 ticks let the pedestal job finish: two nuggets go into the container's only slot and
        // the pedestal is emptied.
        TestHost.tick(level, 42);
        assertEquals(2, container.getStackInSlot(0).m_41613_());
        assertEquals(Items.IRON_NUGGET, container.getStackInSlot(0).m_41720_());
        assertTrue(!pedestal.hasItem());

        // Without the container the output drops as an item entity in the block space above the
        // pedestal, y 65 to 66.
        level.setBlock(new BlockPos(3, 63, 0), Blocks.AIR.defaultBlockState());
        pedestal.setItem(new ItemStack(Items.IRON_INGOT));
        TestHost.tick(level, 42);
        List<ItemEntity> dropped = level.m_45976_(ItemEntity.class, new AABB(3, 65, 0, 4, 66, 1));
        assertEquals(Items.IRON_NUGGET, dropped.get(0).m_32055_().m_41720_());
        assertTrue(!pedestal.hasItem());
    }

    @Test
    void aFullContainerHoldsTheInputBackUntilThereIsRoom() {
        ironToNuggets();
        placeContainerBelow();
        // 64 stone fill the only slot, leaving no room for nuggets, so the ingot is still held
        // after 42 ticks; once the slot is emptied, 21 more ticks finish the job.
        container.setStackInSlot(0, new ItemStack(Items.STONE, 64));
        pedestal.setItem(new ItemStack(Items.IRON_INGOT));
        TestHost.tick(level, 42);
        assertTrue(pedestal.hasItem());
        container.setStackInSlot(0, ItemStack.f_41583_);
        TestHost.tick(level, 21);
        assertTrue(!pedestal.hasItem());
        assertEquals(2, container.getStackInSlot(0).m_41613_());
    }

    @Test
    void aPedestalOfAClosedWorldIsNoLongerAutomated() throws Exception {
        ironToNuggets();
        placeContainerBelow();
        container.setStackInSlot(0, new ItemStack(Items.STONE, 64));
        pedestal.setItem(new ItemStack(Items.IRON_INGOT));
        TestHost.tick(level, 42);
        container.setStackInSlot(0, ItemStack.f_41583_);
        // Booting again gives another level; ticking only that one must leave the first level's
        // pedestal holding its ingot although its container now has room.
        TestHost.tick(TestHost.boot(), 42);
        assertTrue(pedestal.hasItem());
    }

    @Test
    void withoutASoulFlameOrAWorkingFanNeitherJobRuns() {
        ironToNuggets();
        pedestal.setItem(new ItemStack(Items.IRON_INGOT));
        // First round: the block at the soul fire spot is cleared while the fan runs; second
        // round: fire back, fan stopped. After both, the loose ingot and the pedestal's ingot must
        // be unchanged.
        TestHost.place(level, 3, 64, -2, Blocks.AIR);
        ItemEntity item = dropAtPedestal(Items.IRON_INGOT);
        TestHost.tick(level, 42);
        TestHost.place(level, 3, 64, -2, Blocks.f_50084_);
        fan.setSpeed(0);
        TestHost.tick(level, 42);
        assertEquals(Items.IRON_INGOT, item.m_32055_().m_41720_());
        assertTrue(pedestal.hasItem());
    }

    @Test
    void explosiveAndDestroyOnlyRecipesAreNeverUsed() {
        // Both recipes match their inputs, but one is flagged explosive and one destroy-only, so
        // neither loose item nor the pedestal's cobblestone may change.
        level.m_7465_().add(recipe(Items.IRON_INGOT, false, true, false, new SoulFireOutput(Items.IRON_NUGGET, 2, 1, 1)));
        level.m_7465_().add(recipe(Items.COBBLESTONE, false, false, true, new SoulFireOutput(Items.GRAVEL, 1, 1, 1)));
        ItemEntity iron = dropAtPedestal(Items.IRON_INGOT);
        ItemEntity cobblestone = dropAtPedestal(Items.COBBLESTONE);
        pedestal.setItem(new ItemStack(Items.COBBLESTONE));
        TestHost.tick(level, 42);
        assertEquals(Items.IRON_INGOT, iron.m_32055_().m_41720_());
        assertEquals(Items.COBBLESTONE, cobblestone.m_32055_().m_41720_());
        assertTrue(pedestal.hasItem());
    }

    @Test
    void weightedOutputsComeInProportionAndUnweightedOnesRollOnTheirOwnChance() {
        SoulFirePurificationRecipe weighted = recipe(Items.IRON_INGOT, true, false, false,
                new SoulFireOutput(Items.IRON_NUGGET, 1, 1, 1), new SoulFireOutput(Items.GRAVEL, 1, 1, 1), new SoulFireOutput(Items.STONE, 1, 1, 1));
        SoulFirePurificationRecipe unweighted = recipe(Items.IRON_INGOT, false, false, false,
                new SoulFireOutput(Items.IRON_NUGGET, 1, 1, 1), new SoulFireOutput(Items.GRAVEL, 1, 0.25f, 1));
        RandomSource random = RandomSource.create(42);
        int[] counts = new int[3];
        int gravel = 0;
        for (int i = 0; i < 30000; i++) {
            Item rolled = SoulFirePurificationType.roll(weighted, random).get(0).m_41720_();
            counts[rolled == Items.IRON_NUGGET ? 0 : rolled == Items.GRAVEL ? 1 : 2]++;
            List<ItemStack> both = SoulFirePurificationType.roll(unweighted, random);
            assertEquals(Items.IRON_NUGGET, both.get(0).m_41720_());
            // The unweighted roll always puts the chance-1 nugget first, so each further entry
            // counts as a gravel drop.
            gravel += both.size() - 1;
        }
        // Three equal weights expect 30000 / 3 = 10000 each; the binomial deviation is about
        // sqrt(30000 × 1/3 × 2/3) ≈ 82, so ±400 allows almost five deviations.
        for (int count : counts) assertEquals(10000, count, 400);
        // Gravel at chance 0.25 expects 30000 × 0.25 = 7500 with deviation sqrt(30000 × 0.25 ×
        // 0.75) = 75, so ±300 is four deviations.
        assertEquals(7500, gravel, 300);
    }
}
