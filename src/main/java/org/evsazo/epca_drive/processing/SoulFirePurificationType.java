/*
 * Runs soul fire purification recipes through the fan on items at a packed mud pedestal, and
 * exposes static helpers for the same checks. isValidAt finds a pedestal at or just below the
 * position. It then searches up to 32 blocks in each direction for a working encased fan, and
 * requires a soul flame along that fan's flow axis or in a box around the pedestal. On success it
 * records the pedestal in LAST_SAMPLED for that level. canProcess and process look up the first
 * recipe whose first ingredient matches, refuse explosive, destroy-only or output-less ones, and
 * roll outputs by weight or by per-output chance.
 */
package org.evsazo.epca_drive.processing;

import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.createmod.catnip.theme.Color;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.evsazo.eej.impl.recipe.SoulFireOutput;
import org.evsazo.eej.impl.recipe.SoulFirePurificationRecipe;
import org.evsazo.eej.impl.registry.EejBlocks;
import org.evsazo.eej.impl.registry.EejRecipes;

public class SoulFirePurificationType implements FanProcessingType {

    public static final int SPEED_MULTIPLIER = 5;

    public static final int DEFAULT_BULK_PROCESSING_TICKS = 100;

    /**
     * How far findFan walks from the pedestal in each direction. A walk also stops early at the
     * first position that m_46749_ rejects.
     */
    private static final int FAN_SEARCH_RANGE = 32;

    /**
     * Reach along the fan's flow axis, in both directions, when looking for a flame. The walk
     * starts at distance 2.
     */
    private static final int CATALYST_SEARCH_RANGE = 32;

    /**
     * Horizontal half-width of the fallback box. With 4, x and z each span 9 blocks and y spans 4
     * (from one below to two above), giving 324 positions.
     */
    private static final int CATALYST_PROXIMITY = 4;

    private static final int PRIORITY = 450;

    private static final int SOUL_FLOW_COLOR = 0x4A80C8;

    /**
     * Levels are held as weak keys, so the entry of a level that is no longer referenced can be
     * dropped by the garbage collector. Only the presence of a key is ever read, by canProcess.
     */
    private static final Map<Level, BlockPos> LAST_SAMPLED = new WeakHashMap<>();

    @Override
    public boolean isValidAt(Level level, BlockPos pos) {
        // While level.f_46443_ is true nothing is validated, so that level never gets a
        // LAST_SAMPLED entry and canProcess refuses there.
        if (level.f_46443_) return false;
        BlockPos altar = altarPosAt(level, pos);
        if (altar == null) {
            // A failed check leaves the entry alone: every fan in the level asks every position of
            // its current, so dropping it here would refuse items at a pedestal that passed.
            return false;
        }
        if (findFan(level, altar) == null) {
            return false;
        }
        // Overwrites any earlier pedestal for this level. Once any pedestal in the level has
        // passed, canProcess accepts items for the whole level, not just at this pedestal.
        LAST_SAMPLED.put(level, altar);
        return true;
    }

    /**
     * Resolves a fan position to the pedestal whether the item is in the pedestal's own space or
     * in the space above it. The pedestal's own position wins when both qualify.
     */
    @Nullable
    public static BlockPos altarPosAt(Level level, BlockPos pos) {
        if (isPedestal(level, pos)) return pos;
        BlockPos below = pos.m_7495_();
        if (isPedestal(level, below)) return below;
        return null;
    }

    private static boolean isPedestal(Level level, BlockPos blockPos) {
        BlockState state = level.m_8055_(blockPos);
        return state.m_60713_(EejBlocks.PACKED_MUD_PEDESTAL.get());
    }

    /**
     * Same pedestal and fan test as isValidAt, but for a known pedestal position and without
     * writing LAST_SAMPLED.
     */
    public static boolean isAutomationActive(Level level, BlockPos pedestalPos) {
        if (level.f_46443_ || !isPedestal(level, pedestalPos)) return false;
        return findFan(level, pedestalPos) != null;
    }

    @Nullable
    public static SoulFirePurificationRecipe findUsableRecipe(Level level, ItemStack stack) {
        // findRecipe returns only the first match. If that recipe is explosive, destroy-only or
        // has no outputs, the result is null even when a later recipe would qualify.
        SoulFirePurificationRecipe recipe = findRecipe(level, stack);
        return recipe != null && recipeCanProcess(recipe, stack) ? recipe : null;
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public boolean canProcess(ItemStack stack, Level level) {
        if (!LAST_SAMPLED.containsKey(level)) return false;
        return findUsableRecipe(level, stack) != null;
    }

    @Nullable
    @Override
    public List<ItemStack> process(ItemStack stack, Level level) {
        SoulFirePurificationRecipe recipe = findUsableRecipe(level, stack);
        // Gives null rather than an empty list when no usable recipe is found at this point.
        if (recipe == null) return null;
        return roll(recipe, level.m_213780_());
    }

    private static boolean recipeCanProcess(SoulFirePurificationRecipe recipe, ItemStack stack) {
        if (recipe.isExplosive() || recipe.isDestroyOnly()) return false;
        return !recipe.outputs().isEmpty();
    }

    @Nullable
    public static SoulFirePurificationRecipe findRecipe(Level level, ItemStack stack) {
        if (stack.m_41619_()) return null;
        for (SoulFirePurificationRecipe recipe : level.m_7465_()
                .m_44013_(EejRecipes.SOUL_FIRE_PURIFICATION_TYPE.get())) {
            // Recipes with no ingredients are skipped. Only the first ingredient is tested, so
            // list order decides between overlapping recipes.
            if (recipe.m_7527_().isEmpty()) continue;
            if (recipe.m_7527_().get(0).test(stack)) return recipe;
        }
        return null;
    }

    /**
     * How many items each output gives is left to SoulFireOutput.rollStack; this method only
     * decides which outputs fire.
     */
    public static List<ItemStack> roll(SoulFirePurificationRecipe recipe, RandomSource random) {
        List<ItemStack> results = new ArrayList<>(recipe.outputs().size());
        // Weighted recipes give at most one output. acc grows by chance × weight / total, with a
        // weight below 1 counted as 1, and one draw is compared with it at each step. Example:
        // chances 1.0, weights 1 and 3, total 4, so acc goes 0.25, then 1.0. If the draw never
        // falls under acc, nothing drops.
        if (recipe.isWeighted()) {
            int total = recipe.totalWeight();
            double acc = 0.0;
            // One draw serves the whole list. In the example above, a draw of 0.6 passes the first
            // output at 0.25 and picks the second at 1.0.
            double draw = random.m_188500_();
            for (SoulFireOutput output : recipe.outputs()) {
                acc += (double) output.chance() * Math.max(1, output.weight()) / total;
                if (draw < acc) {
                    ItemStack stack = output.rollStack(random);
                    if (!stack.m_41619_()) results.add(stack);
                    break;
                }
            }
            return results;
        }
        for (SoulFireOutput output : recipe.outputs()) {
            // A chance of 1 or more skips the draw. Otherwise each output draws on its own, so two
            // outputs at 0.5 can give both, one or none.
            if (output.chance() >= 1.0f || random.m_188501_() < output.chance()) {
                ItemStack stack = output.rollStack(random);
                if (!stack.m_41619_()) results.add(stack);
            }
        }
        return results;
    }

    @Override
    public void spawnProcessingParticles(Level level, Vec3 pos) {
        // Only when m_188503_(6) yields 0 does this spawn a particle; every other call returns
        // here.
        if (level.f_46441_.m_188503_(6) != 0) {
            return;
        }
        // The offset is (d - 0.5) * 0.4, so a draw of 0.75 moves the particle 0.1 from pos along
        // that axis.
        double dx = (level.f_46441_.m_188500_() - 0.5) * 0.4;
        double dz = (level.f_46441_.m_188500_() - 0.5) * 0.4;
        level.m_7106_(ParticleTypes.f_123745_, pos.f_82479_ + dx, pos.f_82480_ + 0.5, pos.f_82481_ + dz, 0.0, 0.05, 0.0);
    }

    @Override
    public void morphAirFlow(AirFlowParticleAccess particleAccess, RandomSource random) {
        int color = Color.mixColors(SOUL_FLOW_COLOR, SOUL_FLOW_COLOR, random.m_188501_());
        particleAccess.setColor(color);
        particleAccess.setAlpha(0.85f);
        if (random.m_188501_() < 0.03125f) {
            particleAccess.spawnExtraParticle(ParticleTypes.f_123746_, 0.125f);
        }
    }

    @Override
    public void affectEntity(Entity entity, Level level) {
    }

    @Nullable
    public static FanHit findFan(Level level, BlockPos altarPos) {
        // Directions are tried in Direction.values() order and distances from near to far, so the
        // first working fan with a catalyst wins. Other blocks and idle fans do not stop the walk.
        for (Direction direction : Direction.values()) {
            for (int distance = 1; distance <= FAN_SEARCH_RANGE; distance++) {
                BlockPos checkPos = altarPos.m_5484_(direction, distance);
                // Ends this direction at the first position m_46749_ rejects, then moves on to the
                // next direction.
                if (!level.m_46749_(checkPos)) break;
                BlockEntity be = level.m_7702_(checkPos);
                if (!(be instanceof EncasedFanBlockEntity fan) || !isFanWorking(fan)) continue;
                Direction flow = fan.getAirFlowDirection();
                // The flame is looked for along the fan's own flow axis, not along the direction
                // in which the fan was found.
                if (flow != null && hasSoulFireCatalyst(level, altarPos, flow)) {
                    return new FanHit(fan, flow);
                }
            }
        }
        return null;
    }

    public static boolean isFanWorking(EncasedFanBlockEntity fan) {
        // A fan counts only when it has a source, its speed requirement is met, and its speed is
        // non-zero in either rotation.
        return fan.hasSource() && fan.isSpeedRequirementFulfilled() && Math.abs(fan.getSpeed()) > 0.0f;
    }

    public static boolean hasSoulFireCatalyst(Level level, BlockPos altarPos, Direction flow) {
        // Walks each side of the flow line from distance 2. A side ends at the first rejected
        // position or at a block for which blocksAirflow returns true; the flame test runs before
        // the blocking test at each step.
        for (int sign : new int[]{1, -1}) {
            for (int distance = 2; distance <= CATALYST_SEARCH_RANGE; distance++) {
                BlockPos pos = altarPos.m_5484_(flow, sign * distance);
                if (!level.m_46749_(pos)) break;
                if (isSoulFlame(level, pos)) return true;
                if (blocksAirflow(level, pos)) break;
            }
        }

        // Fallback when neither side of the line finds a flame. A flame anywhere in this box
        // counts, whatever the flow direction.
        BlockPos min = altarPos.m_7918_(-CATALYST_PROXIMITY, -1, -CATALYST_PROXIMITY);
        BlockPos max = altarPos.m_7918_(CATALYST_PROXIMITY, 2, CATALYST_PROXIMITY);
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            if (isSoulFlame(level, pos)) return true;
        }
        return false;
    }

    private static boolean isSoulFlame(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60713_(Blocks.f_50084_)) return true;
        // A block of this second kind counts only while its CampfireBlock.f_51227_ property is
        // true.
        return state.m_60713_(Blocks.f_50684_) && state.m_61143_(CampfireBlock.f_51227_);
    }

    private static boolean blocksAirflow(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // The fire and campfire blocks listed below never end the line search. Any other block
        // that fails m_60795_ ends it only when m_60838_ holds for it.
        if (state.m_60795_()) return false;
        if (state.m_60713_(Blocks.f_50084_) || state.m_60713_(Blocks.f_50684_)) return false;
        if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50683_)) return false;
        return state.m_60838_(level, pos);
    }

    /**
     * Pairs the found fan with its flow direction. In these files, callers only test whether
     * findFan's result is null.
     */
    public record FanHit(EncasedFanBlockEntity fan, Direction flow) {
    }
}
