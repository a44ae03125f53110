// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.processing.recipe;

import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder.*;
import com.simibubi.create.foundation.fluid.*;
import com.simibubi.create.foundation.recipe.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public abstract class ProcessingRecipe<T extends Container> implements Recipe<T> {
    protected ResourceLocation id;
    protected NonNullList<Ingredient> ingredients;
    protected NonNullList<ProcessingOutput> results;
    protected NonNullList<FluidIngredient> fluidIngredients;
    private final RecipeSerializer<?> serializer;
    private final RecipeType<?> type;

    /**
     * Unlike Create, which checks the ingredient and result counts against getMaxInputCount and
     * getMaxOutputCount when a recipe is built, this stub's constructor checks nothing.
     */
    public ProcessingRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        id = params.id;
        ingredients = params.ingredients;
        results = params.results;
        fluidIngredients = params.fluidIngredients;
        serializer = typeInfo.getSerializer();
        type = typeInfo.getType();
    }

    protected abstract int getMaxInputCount();
    protected abstract int getMaxOutputCount();

    public NonNullList<FluidIngredient> getFluidIngredients() { return fluidIngredients; }
    public List<ProcessingOutput> getRollableResults() { return results; }

    public List<ItemStack> rollResults() {
        List<ItemStack> rolled = new ArrayList<>();
        for (ProcessingOutput output : results) {
            ItemStack stack = output.rollOutput();
            if (!stack.m_41619_()) rolled.add(stack);
        }
        return rolled;
    }

    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }
    @Override public ItemStack m_5874_(T container, RegistryAccess access) { return m_8043_(access); }
    @Override public boolean m_8004_(int width, int height) { return true; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return results.isEmpty() ? ItemStack.f_41583_ : results.get(0).getStack(); }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return serializer; }
    @Override public RecipeType<?> m_6671_() { return type; }
}
