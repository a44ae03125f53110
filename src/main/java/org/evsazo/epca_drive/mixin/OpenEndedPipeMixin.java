/*
 * Lets an open-ended Create pipe that is pulling fluid draw biomass from nearby entities instead
 * of the world. On the server, at the head of removeFluidFromSpace, it searches a box built from
 * the pipe's aoe and a reach of 6: first for a player with biomass points, then for any living
 * entity with a positive kill count. The chosen source loses one point or one kill on each
 * non-simulated call, and the pipe gets MB_PER_POINT (10 mB) of biomass. With no candidate, the
 * original method runs.
 */
package org.evsazo.epca_drive.mixin;

import com.simibubi.create.content.fluids.OpenEndedPipe;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.evsazo.epca.impl.overworld.data.BiomassManager;
import org.evsazo.epca.impl.overworld.data.EntityKillCountManager;
import org.evsazo.epca_drive.fluid.ModBiomassFluid;

@Mixin(OpenEndedPipe.class)
public abstract class OpenEndedPipeMixin {
    @Unique
    private static final double EPCA_DRIVE_REACH = 6.0;

    /**
     * Shadowed working area of the pipe; the search box is derived from it using EPCA_DRIVE_REACH.
     */
    @Shadow(remap = false)
    private AABB aoe;

    @Inject(method = "removeFluidFromSpace", at = @At("HEAD"), cancellable = true, remap = false)
    private void epcaDrive$drainBiomass(boolean simulate, CallbackInfoReturnable<FluidStack> cir) {
        OpenEndedPipe pipe = (OpenEndedPipe) (Object) this;
        if (pipe.getWorld() == null || pipe.getWorld().f_46443_) {
            return;
        }

        var searchAabb = aoe.m_82400_(EPCA_DRIVE_REACH);
        Player player = this.epcaDrive$pickPlayer(pipe, searchAabb);
        if (player != null) {
            // Simulated calls report the 10 mB without spending anything; only the real drain
            // removes the point.
            if (!simulate) {
                BiomassManager.addBiomassPoints(player, -1);
            }
            cir.setReturnValue(new FluidStack(ModBiomassFluid.BIOMASS.get(), ModBiomassFluid.MB_PER_POINT));
            return;
        }

        // Reached only when no player qualifies, so a player skipped above for having no biomass
        // points can still be chosen here by kill count.
        LivingEntity target = this.epcaDrive$pickKillCountCarrier(pipe, searchAabb);
        if (target == null) {
            return;
        }

        if (!simulate) {
            // The kill count drops by one through the get/set pair, and the same 10 mB is returned
            // as for a player point.
            EntityKillCountManager.setKillCount(target, EntityKillCountManager.getCurrentKillCount(target) - 1);
        }
        cir.setReturnValue(new FluidStack(ModBiomassFluid.BIOMASS.get(), ModBiomassFluid.MB_PER_POINT));
    }

    @Unique
    private Player epcaDrive$pickPlayer(OpenEndedPipe pipe, AABB searchAabb) {
        // Returns the first qualifying player in the order the level lists them, not the nearest;
        // players for whom either m_5833_ or m_7500_ is true are skipped.
        for (Player candidate : pipe.getWorld().m_45976_(Player.class, searchAabb)) {
            if (candidate.m_5833_() || candidate.m_7500_()) {
                continue;
            }
            if (BiomassManager.getBiomassPoints(candidate) > 0) {
                return candidate;
            }
        }
        return null;
    }

    @Unique
    private LivingEntity epcaDrive$pickKillCountCarrier(OpenEndedPipe pipe, AABB searchAabb) {
        for (LivingEntity candidate : pipe.getWorld().m_45976_(LivingEntity.class, searchAabb)) {
            // Entities failing m_6084_ are skipped, as are players failing the same two checks
            // used in epcaDrive$pickPlayer; the first with a positive kill count is chosen.
            if (!candidate.m_6084_()) {
                continue;
            }
            if (candidate instanceof Player player && (player.m_7500_() || player.m_5833_())) {
                continue;
            }
            if (EntityKillCountManager.getCurrentKillCount(candidate) > 0) {
                return candidate;
            }
        }
        return null;
    }
}
