// Stand-in for JEI 15: holds only what epca_drive needs.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.recipe.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public interface IRecipeCategory<T> {
    RecipeType<T> getRecipeType();
    Component getTitle();
    default void draw(T recipe, GuiGraphics graphics, double mouseX, double mouseY) {}
}
