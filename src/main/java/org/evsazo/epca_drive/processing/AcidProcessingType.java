/*
 * Defines a fan processing type that is valid at any position holding either of the two fluids
 * registered as epca:acid_solution or epca:flowing_acid_solution. One special item,
 * Items.f_41829_, skips the recipe system: each unit of it rolls a batch of items from OreHelper.
 * Every other stack is matched against the ACIDIZING recipes, and each output of the matched
 * recipe is rolled once per item in the stack. canProcess and process run the same recipe lookup,
 * and the whole stack is passed to m_41774_ once rolling is done. Living entities in the flow
 * receive the COTH and CORROSIVE effects.
 */
package org.evsazo.epca_drive.processing;

import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.createmod.catnip.theme.Color;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.evsazo.epca.impl.overworld.registry.ModEffects;
import org.evsazo.epca_drive.registry.EDRecipeTypes;
import org.evsazo.epca_drive.util.OreHelper;

public class AcidProcessingType implements FanProcessingType {

    @Override
    public boolean isValidAt(Level level, BlockPos pos) {
        FluidState fluidState = level.m_6425_(pos);
        // Only when this check passes is the fluid's registry key compared as text. Both the still
        // and the flowing names are accepted.
        if (!fluidState.m_76178_()) {
            String fluidName = ForgeRegistries.FLUIDS.getKey(fluidState.m_76152_()).toString();
            return "epca:acid_solution".equals(fluidName)
                    || "epca:flowing_acid_solution".equals(fluidName);
        }
        return false;
    }

    @Override
    public int getPriority() {
        // Compared with the priorities of other fan types. SoulFirePurificationType uses 450.
        return 500;
    }

    @Override
    public boolean canProcess(ItemStack stack, Level level) {
        // Without a registered ACIDIZING type nothing is accepted, not even the special item
        // below.
        if (EDRecipeTypes.ACIDIZING.getType() == null) return false;
        // This item is always accepted without any recipe and is handled by the ore roll in
        // process.
        if (stack.m_41720_() == Items.f_41829_) {
            return true;
        }
        // Wraps the stack in a one-slot container so the recipe manager can test it;
        // AcidizingRecipe reads index 0.
        SimpleContainer inv = new SimpleContainer(stack);
        Optional<Recipe<SimpleContainer>> recipe =
                level.m_7465_().m_44015_(EDRecipeTypes.ACIDIZING.getType(), inv, level);
        return recipe.isPresent();
    }

    @Nullable
    @Override
    public List<ItemStack> process(ItemStack stack, Level level) {
        List<ItemStack> results = new ArrayList<>();
        // Read once, before rolling, and passed to m_41774_ afterwards, so every item in the stack
        // gets its own roll.
        int count = stack.m_41613_();

        if (stack.m_41720_() == Items.f_41829_) {
            for (int i = 0; i < count; i++) {
                // Spawn 8-12 random ore items
                int amount = 8 + level.f_46441_.m_188503_(5);
                for (int j = 0; j < amount; j++) {
                    ItemStack ore = OreHelper.getRandomOre(level.f_46441_);
                    if (!ore.m_41619_()) {
                        results.add(ore);
                    }
                }
                // 1% chance to also return the input item
                if (level.f_46441_.m_188501_() < 0.01f) {
                    results.add(new ItemStack(Items.f_41829_));
                }
            }
            stack.m_41774_(count);
            return results;
        }

        // Check recipe for other items
        SimpleContainer inv = new SimpleContainer(stack);
        Optional<Recipe<SimpleContainer>> recipe =
                level.m_7465_().m_44015_(EDRecipeTypes.ACIDIZING.getType(), inv, level);
        // When no recipe matches, an empty list is returned and the stack is never passed to
        // m_41774_.
        if (recipe.isEmpty()) return results;

        Recipe<SimpleContainer> r = recipe.get();
        // Only ProcessingRecipe results are rolled. Any other recipe type leaves the stack
        // untouched and returns an empty list.
        if (r instanceof ProcessingRecipe<?> processingRecipe) {
            for (int i = 0; i < count; i++) {
                // Each output rolls on its own for each input item. For example, two outputs on a
                // stack of 4 make eight rolls.
                for (ProcessingOutput output : processingRecipe.getRollableResults()) {
                    ItemStack rolled = output.rollOutput();
                    if (!rolled.m_41619_()) {
                        results.add(rolled);
                    }
                }
            }
            stack.m_41774_(count);
        }

        return results;
    }

    @Override
    public void spawnProcessingParticles(Level level, Vec3 pos) {
        // A particle is emitted only when m_188503_(8) yields 0, which thins out the effect.
        if (level.f_46441_.m_188503_(8) == 0) {
            Vector3f greenColor = new Vector3f(0.5647059f, 0.93333334f, 0.5647059f);
            float scale = 0.8f + level.f_46441_.m_188501_() * 0.7f;
            DustParticleOptions data = new DustParticleOptions(greenColor, scale);
            // (d - 0.5) * 0.5 centres the offset on pos; a draw of 0.9 gives +0.2.
            double dx = (level.f_46441_.m_188500_() - 0.5) * 0.5;
            double dz = (level.f_46441_.m_188500_() - 0.5) * 0.5;
            level.m_7106_(data, pos.f_82479_ + dx, pos.f_82480_ + 0.5, pos.f_82481_ + dz, 0.0, 0.125, 0.0);
        }
    }

    @Override
    public void morphAirFlow(FanProcessingType.AirFlowParticleAccess particleAccess, RandomSource random) {
        int color = Color.mixColors(0x90EE90, 0x90EE90, random.m_188501_());
        particleAccess.setColor(color);
        particleAccess.setAlpha(0.9f);
        if (random.m_188501_() < 0.03125f) {
            particleAccess.spawnExtraParticle(ParticleTypes.f_123754_, 0.125f);
        }
    }

    @Override
    public void affectEntity(Entity entity, Level level) {
        if (entity instanceof LivingEntity living) {
            // Both effects use amplifier 0, with durations of 600 and 100 respectively, and they
            // are reapplied on every call.
            living.m_7292_(new MobEffectInstance(ModEffects.COTH.get(), 600, 0));
            living.m_7292_(new MobEffectInstance(ModEffects.CORROSIVE.get(), 100, 0));
        }
    }
}
