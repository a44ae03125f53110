// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.resources.*;

public interface RecipeSerializer<T extends Recipe<?>> {
    T fromJson(ResourceLocation id, JsonObject json);
}
