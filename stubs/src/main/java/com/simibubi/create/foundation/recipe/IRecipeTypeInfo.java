// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.foundation.recipe;

import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;

public interface IRecipeTypeInfo {
    ResourceLocation getId();
    <T extends RecipeSerializer<?>> T getSerializer();
    <T extends RecipeType<?>> T getType();
}
