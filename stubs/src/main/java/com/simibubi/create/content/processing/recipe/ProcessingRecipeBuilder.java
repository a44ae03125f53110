// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.processing.recipe;

import com.simibubi.create.foundation.fluid.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;

public class ProcessingRecipeBuilder<T extends ProcessingRecipe<?>> {
    @FunctionalInterface
    public interface ProcessingRecipeFactory<T extends ProcessingRecipe<?>> {
        T create(ProcessingRecipeParams params);
    }

    public static class ProcessingRecipeParams {
        protected ResourceLocation id;
        protected NonNullList<Ingredient> ingredients = NonNullList.create();
        protected NonNullList<ProcessingOutput> results = NonNullList.create();
        protected NonNullList<FluidIngredient> fluidIngredients = NonNullList.create();

        protected ProcessingRecipeParams(ResourceLocation id) { this.id = id; }
    }
}
