// Stand-in for Create 6's JEI compat: holds only what epca_drive needs.
package com.simibubi.create.compat.jei.category;

import java.util.*;
import java.util.function.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.registration.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public abstract class CreateRecipeCategory<T extends Recipe<?>> implements IRecipeCategory<T> {
    protected final RecipeType<T> type;
    protected final Component title;
    private final Supplier<List<T>> recipes;
    private final List<Supplier<? extends ItemStack>> catalysts;

    /**
     * Background and icon from the info are dropped here, where Create keeps them and hands them
     * to JEI.
     */
    public CreateRecipeCategory(Info<T> info) {
        type = info.recipeType();
        title = info.title();
        recipes = info.recipes();
        catalysts = info.catalysts();
    }

    @Override public RecipeType<T> getRecipeType() { return type; }
    @Override public Component getTitle() { return title; }

    public void registerRecipes(IRecipeRegistration registration) { registration.addRecipes(type, recipes.get()); }

    public void registerCatalysts(IRecipeCatalystRegistration registration) {
        catalysts.forEach(catalyst -> registration.addRecipeCatalyst(catalyst.get(), type));
    }

    public record Info<T extends Recipe<?>>(RecipeType<T> recipeType, Component title, IDrawable background, IDrawable icon,
                                            Supplier<List<T>> recipes, List<Supplier<? extends ItemStack>> catalysts) {}
}
