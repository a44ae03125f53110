/*
 * Registers one JEI recipe category for acidizing and then feeds it recipes and catalysts. JEI
 * must call registerCategories before registerRecipes and registerRecipeCatalysts, because those
 * two use the acidizing field that only registerCategories sets; calling them earlier would throw
 * a NullPointerException.
 */
package org.evsazo.epca_drive.jei;

import com.simibubi.create.compat.jei.EmptyBackground;
import com.simibubi.create.compat.jei.category.CreateRecipeCategory;
import com.simibubi.create.compat.jei.category.ProcessingViaFanCategory;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.evsazo.epca_drive.Epca_drive;
import org.evsazo.epca_drive.processing.AcidizingRecipe;
import org.evsazo.epca_drive.registry.EDRecipeTypes;

/**
 * JEI entry point: shows the acidizing recipes in a Create fan category, read from the client
 * level's recipe manager, with the encased fan as catalyst.
 */
@JeiPlugin
public class EDJeiPlugin implements IModPlugin {
    /**
     * Plugin id built from the mod namespace with the path jei_plugin; JEI uses it to tell plugins
     * apart.
     */
    private static final ResourceLocation UID = Epca_drive.asResource("jei_plugin");

    /**
     * Set only by registerCategories and reused by the two later callbacks.
     */
    private FanAcidizingCategory acidizing;

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The RecipeType id epca_drive:acidizing becomes the category uid checked in
        // JeiAcidizingTest. Recipes come through a supplier, so the lookup of
        // EDRecipeTypes.ACIDIZING runs when the category asks for recipes, after registries are
        // filled, not while this object is built. The background is an empty 178 by 72 area, and
        // the catalyst list holds the item that Create returns for fan_acidizing.
        acidizing = new FanAcidizingCategory(new CreateRecipeCategory.Info<>(
                new RecipeType<>(Epca_drive.asResource("acidizing"), AcidizingRecipe.class),
                Component.m_237115_("epca_drive.recipe.acidizing"),
                new EmptyBackground(178, 72),
                null,
                () -> Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(EDRecipeTypes.ACIDIZING.getType()),
                List.of(ProcessingViaFanCategory.getFan("fan_acidizing"))));
        registration.addRecipeCategories(acidizing);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        acidizing.registerRecipes(registration);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        acidizing.registerCatalysts(registration);
    }
}
