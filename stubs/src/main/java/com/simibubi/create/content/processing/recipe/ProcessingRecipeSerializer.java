// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.processing.recipe;

import com.google.gson.*;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder.*;
import com.simibubi.create.foundation.fluid.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;

public class ProcessingRecipeSerializer<T extends ProcessingRecipe<?>> implements RecipeSerializer<T> {
    private final ProcessingRecipeFactory<T> factory;

    public ProcessingRecipeSerializer(ProcessingRecipeFactory<T> factory) { this.factory = factory; }

    @Override
    public final T fromJson(ResourceLocation id, JsonObject json) {
        ProcessingRecipeParams params = new ProcessingRecipeParams(id);
        // Only a fluid key marks a fluid ingredient here, while Create also treats fluidTag
        // entries as fluid ingredients.
        for (JsonElement e : json.getAsJsonArray("ingredients")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("fluid")) params.fluidIngredients.add(FluidIngredient.deserialize(o));
            else params.ingredients.add(Ingredient.fromJson(o));
        }
        for (JsonElement e : json.getAsJsonArray("results")) {
            params.results.add(ProcessingOutput.deserialize(e.getAsJsonObject()));
        }
        return factory.create(params);
    }
}
