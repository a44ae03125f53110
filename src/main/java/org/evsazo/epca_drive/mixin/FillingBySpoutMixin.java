/*
 * Injects at the head of three static methods of Create's spout filling to add two behaviours:
 * filling LivingArmorBox items with biomass, and handling acid filling recipes. For a box,
 * canItemBeFilled answers true while space remains, getRequiredAmountForItem asks for up to 1000
 * mB, and fillItem adds the fluid to the box's stored biomass. The acid path looks up a FILLING
 * recipe through a shared one-slot wrapper and, when the match is an AcidFillingRecipe whose fluid
 * fits, supplies both the amount and the output. Any handler that does not set a return value
 * leaves Create's own logic to run.
 */
package org.evsazo.epca_drive.mixin;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.fluids.spout.FillingBySpout;
import com.simibubi.create.foundation.fluid.FluidIngredient;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.RecipeWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.evsazo.epca.impl.overworld.registry.items.item.LivingArmorBox;
import org.evsazo.epca_drive.fluid.ModBiomassFluid;
import org.evsazo.epca_drive.processing.AcidFillingRecipe;

@Mixin(FillingBySpout.class)
public class FillingBySpoutMixin {

    /**
     * Shared scratch inventory: both acid handlers overwrite slot 0 with the incoming stack before
     * the recipe lookup, so it always holds the most recently queried stack.
     */
    @Unique
    private static final RecipeWrapper epca_drive$WRAPPER = new RecipeWrapper(new ItemStackHandler(1));

    /**
     * Per-fill cap: a box with 50000 mB of free space still takes at most 1000 mB in one
     * operation.
     */
    @Unique
    private static final int epca_drive$MAX_BIOMASS_TRANSFER = 1000;

    /**
     * 允许生物质填充尚未装满的装甲盒
     */
    @Inject(method = "canItemBeFilled", at = @At("HEAD"), cancellable = true, remap = false)
    private static void epca_drive$armorBoxCanAlwaysTakeBiomass(Level world, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Answers true only for a non-empty box with room left; a full box keeps Create's original
        // answer.
        if (!stack.m_41619_() && stack.m_41720_() instanceof LivingArmorBox) {
            if (epca_drive$biomassSpace(stack) > 0) {
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * 处理实际的生物质灌装
     */
    @Inject(method = "fillItem", at = @At("HEAD"), cancellable = true, remap = false)
    private static void epca_drive$fillLivingArmorBoxWithBiomass(Level world, int requiredAmount, ItemStack stack, FluidStack availableFluid, CallbackInfoReturnable<ItemStack> cir) {
        // Leaves the original fillItem untouched unless the fluid is biomass and the stack is a
        // non-empty box.
        if (!epca_drive$isBiomass(availableFluid) || !(stack.m_41720_() instanceof LivingArmorBox) || stack.m_41619_()) {
            return;
        }

        // transferBiomass writes the new total into the stack itself, so the result built from it
        // carries the updated value. Example: a box at 49500 with 2000 mB on offer gets 500 mB,
        // reaching 50000, and the fluid drops to 1500.
        int transferredBiomass = epca_drive$transferBiomass(stack, availableFluid.getAmount());
        // A zero transfer, from a full box or no fluid, returns without cancelling, so Create's
        // fillItem runs.
        if (transferredBiomass <= 0) {
            return;
        }

        ItemStack result = stack.m_255036_(1);
        availableFluid.shrink(transferredBiomass);
        stack.m_41774_(1);
        cir.setReturnValue(result);
    }

    /**
     * 计算装甲盒所需的生物质体积
     */
    @Inject(method = "getRequiredAmountForItem", at = @At("HEAD"), cancellable = true, remap = false)
    private static void epca_drive$requiredBiomassForLivingArmorBox(Level world, ItemStack stack, FluidStack availableFluid, CallbackInfoReturnable<Integer> cir) {
        // Example: a box holding 10000 has 40000 space, so min(40000, 1000) requests 1000 mB.
        if (!epca_drive$isBiomass(availableFluid) || !(stack.m_41720_() instanceof LivingArmorBox)) {
            return;
        }

        int space = epca_drive$biomassSpace(stack);
        // A full box sets nothing, leaving Create's own required amount.
        if (space <= 0) {
            return;
        }

        cir.setReturnValue(Math.min(space, epca_drive$MAX_BIOMASS_TRANSFER));
    }

    @Unique
    private static boolean epca_drive$isBiomass(FluidStack fluidStack) {
        // Null or empty stacks never count; otherwise the stack's fluid is compared against the
        // registered BIOMASS source.
        return fluidStack != null && !fluidStack.isEmpty()
                && fluidStack.getFluid().m_6212_(ModBiomassFluid.BIOMASS.get());
    }

    @Unique
    private static int epca_drive$biomassSpace(ItemStack stack) {
        // Free space is 50000 minus stored biomass, clamped at 0 so an overfilled box reports no
        // room; other items report 0.
        if (stack.m_41720_() instanceof LivingArmorBox armorBox) {
            // 装甲盒的生物质容量上限为 50000
            return Math.max(0, 50000 - armorBox.getBiomass(stack));
        }
        return 0;
    }

    @Unique
    private static int epca_drive$transferBiomass(ItemStack stack, int availableAmount) {
        if (stack.m_41720_() instanceof LivingArmorBox armorBox) {
            // The amount is the smallest of free space, fluid on offer and the 1000 cap; for
            // example space 300 with 800 available gives 300.
            int transfer = Math.min(epca_drive$biomassSpace(stack), availableAmount);
            transfer = Math.min(transfer, epca_drive$MAX_BIOMASS_TRANSFER);
            if (transfer <= 0) {
                return 0;
            }

            armorBox.setBiomass(stack, armorBox.getBiomass(stack) + transfer);
            return transfer;
        }
        return 0;
    }

    /**
     * 在填充逻辑进入时注入，处理酸液灌装配方
     */
    @Inject(method = "fillItem", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onFillItem(Level world, int requiredAmount, ItemStack stack, FluidStack availableFluid, CallbackInfoReturnable<ItemStack> cir) {
        // The stack must be in the wrapper for the recipe lookup; any non-acid FILLING match is
        // filtered out, so Create handles it as usual.
        epca_drive$WRAPPER.m_6836_(0, stack);
        
        // 查找是否为酸液填充配方
        Optional<AcidFillingRecipe> acidRecipe = world.m_7465_()
            .m_44015_(AllRecipeTypes.FILLING.getType(), epca_drive$WRAPPER, world)
            .filter(r -> r instanceof AcidFillingRecipe)
            .map(r -> (AcidFillingRecipe) r);

        if (acidRecipe.isPresent()) {
            // Only the recipe's first fluid ingredient is checked.
            AcidFillingRecipe recipe = acidRecipe.get();
            
            // 检查流体是否符合配方要求
            FluidIngredient requiredFluid = recipe.getFluidIngredients().get(0);
            // The check runs on a copy set to requiredAmount, so the fluid is tested at the amount
            // the spout will use and availableFluid stays unchanged unless the match succeeds.
            FluidStack fluidToFill = availableFluid.copy();
            fluidToFill.setAmount(requiredAmount);

            // On a mismatch nothing is set and Create's fillItem continues.
            if (requiredFluid.test(fluidToFill)) {
                // 执行配方产出
                ItemStack result = recipe.process(stack);
                // 消耗流体
                availableFluid.shrink(requiredAmount);
                stack.m_41774_(1);
                // 返回结果并取消后续逻辑
                cir.setReturnValue(result);
            }
        }
    }

    /**
     * 修正酸液所需的流体量
     */
    @Inject(method = "getRequiredAmountForItem", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onGetRequiredAmountForItem(Level world, ItemStack stack, FluidStack availableFluid, CallbackInfoReturnable<Integer> cir) {
        // Same lookup as onFillItem, but here the whole available stack is tested, and on a match
        // the ingredient's own required amount replaces Create's value.
        epca_drive$WRAPPER.m_6836_(0, stack);
        
        Optional<AcidFillingRecipe> acidRecipe = world.m_7465_()
            .m_44015_(AllRecipeTypes.FILLING.getType(), epca_drive$WRAPPER, world)
            .filter(r -> r instanceof AcidFillingRecipe)
            .map(r -> (AcidFillingRecipe) r);

        if (acidRecipe.isPresent()) {
            AcidFillingRecipe recipe = acidRecipe.get();
            FluidIngredient requiredFluid = recipe.getFluidIngredients().get(0);
            
            if (requiredFluid.test(availableFluid)) {
                // 返回配方要求的真实数量
                cir.setReturnValue(requiredFluid.getRequiredAmount());
            }
        }
    }
}
