// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * Has none of Minecraft's defaults such as remaining items or recipe group.
 */
public interface Recipe<C extends Container> {
    boolean m_5818_(Container container, Level level);
    ItemStack m_5874_(C container, RegistryAccess access);
    boolean m_8004_(int width, int height);
    ItemStack m_8043_(RegistryAccess access);
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
    RecipeType<?> m_6671_();

    default NonNullList<Ingredient> m_7527_() { return NonNullList.create(); }
}
