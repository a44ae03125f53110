// Stand-in for Create 6: holds only what epca_drive needs (filling recipes decide; no generic fluid containers).
package com.simibubi.create.content.fluids.spout;

import com.simibubi.create.*;
import com.simibubi.create.content.fluids.transfer.*;
import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.items.*;
import net.minecraftforge.items.wrapper.*;

public class FillingBySpout {
    private static final RecipeWrapper WRAPPER = new RecipeWrapper(new ItemStackHandler(1));

    public static boolean canItemBeFilled(Level world, ItemStack stack) { return !matching(world, stack).isEmpty(); }

    public static int getRequiredAmountForItem(Level world, ItemStack stack, FluidStack availableFluid) {
        for (FillingRecipe recipe : matching(world, stack)) {
            if (recipe.getRequiredFluid().test(availableFluid)) return recipe.getRequiredFluid().getRequiredAmount();
        }
        return -1;
    }

    public static ItemStack fillItem(Level world, int requiredAmount, ItemStack stack, FluidStack availableFluid) {
        FluidStack toFill = availableFluid.copy();
        toFill.setAmount(requiredAmount);
        for (FillingRecipe recipe : matching(world, stack)) {
            if (!recipe.getRequiredFluid().test(toFill)) continue;
            List<ItemStack> results = recipe.rollResults();
            availableFluid.shrink(requiredAmount);
            stack.m_41774_(1);
            return results.isEmpty() ? ItemStack.f_41583_ : results.get(0);
        }
        return ItemStack.f_41583_;
    }

    /**
     * Searches only filling recipes; Create first looks for a sequenced-assembly step that matches
     * the item.
     */
    private static List<FillingRecipe> matching(Level world, ItemStack stack) {
        WRAPPER.m_6836_(0, stack);
        return world.m_7465_().<RecipeWrapper, FillingRecipe>m_44013_(AllRecipeTypes.FILLING.getType()).stream()
                .filter(recipe -> recipe.m_5818_(WRAPPER, world)).toList();
    }
}
