/*
 * Defines the ACIDIZING recipe as a Create ProcessingRecipe with one ingredient and up to 12
 * outputs. A container matches when inv.m_7983_() is false and the stack at index 0 passes the
 * first ingredient. The single result reported through the vanilla recipe methods comes from the
 * first rollable output. AcidProcessingType rolls every output itself. Both the type and the
 * serializer come from EDRecipeTypes.ACIDIZING, so the registry entry and this class must agree.
 */
package org.evsazo.epca_drive.processing;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.evsazo.epca_drive.registry.EDRecipeTypes;

public class AcidizingRecipe extends ProcessingRecipe<Container> {

    public AcidizingRecipe(ProcessingRecipeBuilder.ProcessingRecipeParams params) {
        super(EDRecipeTypes.ACIDIZING, params);
    }

    @Override
    public boolean m_5818_(Container inv, Level worldIn) {
        if (inv.m_7983_()) return false;
        // Only the first ingredient and index 0 are checked; getMaxInputCount limits recipes to
        // one input.
        return ingredients.get(0).test(inv.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container inv, RegistryAccess registryAccess) {
        // Ignores the container and gives the same stack as m_8043_, so a result never depends on
        // the input.
        return m_8043_(registryAccess);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        // Return the first rollable result's item
        if (getRollableResults().isEmpty()) return ItemStack.f_41583_;
        return getRollableResults().get(0).getStack().m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return EDRecipeTypes.ACIDIZING.getSerializer();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return EDRecipeTypes.ACIDIZING.getType();
    }

    @Override
    protected int getMaxInputCount() {
        return 1;
    }

    @Override
    protected int getMaxOutputCount() {
        // A recipe may list at most 12 outputs, and the fan type rolls each of them once per input
        // item.
        return 12;
    }
}
