/*
 * Drives EDJeiPlugin by hand, passing a lambda and an anonymous registration that collect what it
 * adds, then draws the first recipe and checks the recorded draw calls and pose-stack operations.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.level.block.LiquidBlock;
import org.evsazo.epca.impl.fluid.ModFluids;
import org.evsazo.epca_drive.jei.EDJeiPlugin;
import org.evsazo.epca_drive.processing.AcidizingRecipe;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class JeiAcidizingTest {
    @Test
    void theAcidizingCategoryHoldsTheLoadedRecipesAndDrawsTheAcidBlock() throws Exception {
        // Set before registration because the category's recipe supplier reads the recipe manager
        // through this field.
        Minecraft.m_91087_().f_91073_ = TestHost.boot("acidizing");
        EDJeiPlugin plugin = new EDJeiPlugin();
        List<IRecipeCategory<?>> categories = new ArrayList<>();
        List<Object> recipes = new ArrayList<>();
        // registerCategories has to run first, since registerRecipes uses the category it stores.
        plugin.registerCategories(added -> categories.addAll(List.of(added)));
        plugin.registerRecipes(new IRecipeRegistration() {
            @Override public <T> void addRecipes(RecipeType<T> type, List<T> list) { recipes.addAll(list); }
        });
        assertEquals("epca_drive:acidizing", categories.get(0).getRecipeType().getUid().toString());
        // The first recipe collected is the data recipe test:cobblestone_acidizing.
        assertEquals("test:cobblestone_acidizing", ((AcidizingRecipe) recipes.get(0)).m_6423_().toString());

        GuiGraphics graphics = Launcher.draw(categories.get(0), recipes.get(0));
        // The last block drawn is the acid, with property f_54688_ at 0 and scale 23; the pose
        // stack is pushed twice, translated by (56, 33) and then 50 in z, and popped back to depth
        // 0.
        GuiGraphics.BlockDrawing acid = graphics.drawn.get(graphics.drawn.size() - 1);
        assertEquals(ModFluids.ACID_SOLUTION_BLOCK.get(), acid.state().m_60734_());
        assertEquals(0, acid.state().m_61143_(LiquidBlock.f_54688_));
        assertEquals(23, acid.scale());
        assertEquals(0, graphics.m_280168_().depth());
        assertEquals(List.of("push", "translate 56.0 33.0 0.0", "push", "translate 0.0 0.0 50.0", "pop", "pop"), graphics.m_280168_().operations);
    }
}
