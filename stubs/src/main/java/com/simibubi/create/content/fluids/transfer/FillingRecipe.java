// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.fluids.transfer;

import com.simibubi.create.*;
import com.simibubi.create.content.processing.recipe.*;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder.*;
import com.simibubi.create.foundation.fluid.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraftforge.items.wrapper.*;

public class FillingRecipe extends ProcessingRecipe<RecipeWrapper> {
    public FillingRecipe(ProcessingRecipeParams params) { super(AllRecipeTypes.FILLING, params); }

    public boolean matches(RecipeWrapper inv, Level level) { return ingredients.get(0).test(inv.m_8020_(0)); }
    @Override public boolean m_5818_(Container container, Level level) { return matches((RecipeWrapper) container, level); }
    @Override protected int getMaxInputCount() { return 1; }
    @Override protected int getMaxOutputCount() { return 1; }

    public FluidIngredient getRequiredFluid() {
        if (fluidIngredients.isEmpty()) throw new IllegalStateException("Filling Recipe: " + id + " has no fluid ingredient!");
        return fluidIngredients.get(0);
    }
}
