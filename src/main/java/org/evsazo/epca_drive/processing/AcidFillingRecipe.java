/*
 * Defines a Create filling recipe whose match and output rules are written in code rather than
 * read from data. matches looks only at the stack at index 0 and rejects a stack that already
 * carries the ACID_FOOD_TAG mark that process writes. process returns a separate output stack with
 * that mark set. Serialization goes through the ACID_FILLING entry, and the Container overload
 * routes into the RecipeWrapper overload, so both entry points apply one rule.
 */
package org.evsazo.epca_drive.processing;

import com.simibubi.create.content.fluids.transfer.FillingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.wrapper.RecipeWrapper;

public class AcidFillingRecipe extends FillingRecipe {

    /**
     * Written by process and read by matches. Both must use this same key, or a marked stack would
     * be accepted again.
     */
    private static final String ACID_FOOD_TAG = "epca:acid_food";

    public AcidFillingRecipe(ProcessingRecipeBuilder.ProcessingRecipeParams params) {
        super(params);
    }

    public boolean matches(RecipeWrapper inv, Level level) {
        ItemStack input = inv.m_8020_(0);
        if (input.m_41619_()) return false;
        // Check if already acid-filled (has tag) - reject to prevent repeat
        CompoundTag tag = input.m_41783_();
        // A stack with no tag at all has never been marked, so the null guard lets it fall through
        // to the food check.
        if (tag != null && tag.m_128471_(ACID_FOOD_TAG)) return false;
        // Check it's a food item
        return input.m_41720_().m_41472_();
    }

    public ItemStack process(ItemStack input) {
        if (input.m_41619_()) return ItemStack.f_41583_;
        ItemStack output = input.m_41777_();
        output.m_41764_(1);
        output.m_41784_().m_128379_(ACID_FOOD_TAG, true);
        return output;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return EDRecipeSerializers.ACID_FILLING.get();
    }

    public boolean m_5818_(Container container, Level level) {
        // Callers must pass a RecipeWrapper, because this cast is unchecked and any other
        // container throws ClassCastException.
        return matches((RecipeWrapper) container, level);
    }
}
