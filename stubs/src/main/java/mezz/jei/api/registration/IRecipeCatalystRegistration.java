// Stand-in for JEI 15: holds only what epca_drive needs.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.*;
import net.minecraft.world.item.*;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(ItemStack stack, RecipeType<?>... recipeTypes);
}
