// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.foundation.fluid;

import com.google.gson.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.registries.*;

public abstract class FluidIngredient implements Predicate<FluidStack> {
    protected int amountRequired;

    protected abstract boolean testInternal(FluidStack stack);

    @Override
    public boolean test(FluidStack stack) {
        if (stack == null) throw new IllegalArgumentException("FluidStack cannot be null");
        return testInternal(stack);
    }

    public int getRequiredAmount() { return amountRequired; }

    public static FluidIngredient deserialize(JsonObject json) {
        FluidStackIngredient ingredient = new FluidStackIngredient();
        // Only the fluid key is read here; Create also accepts fluidTag ingredients and an nbt
        // match.
        ingredient.fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(json.get("fluid").getAsString()));
        ingredient.amountRequired = json.get("amount").getAsInt();
        return ingredient;
    }

    public static class FluidStackIngredient extends FluidIngredient {
        protected Fluid fluid;

        @Override protected boolean testInternal(FluidStack stack) { return stack.getFluid() == fluid; }
    }
}
