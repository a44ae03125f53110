// Stand-in for JEI 15: holds only what epca_drive needs.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.category.*;

public interface IRecipeCategoryRegistration {
    void addRecipeCategories(IRecipeCategory<?>... categories);
}
