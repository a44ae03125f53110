// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create;

import com.simibubi.create.content.fluids.transfer.*;
import com.simibubi.create.content.processing.recipe.*;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder.*;
import com.simibubi.create.foundation.recipe.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

public enum AllRecipeTypes implements IRecipeTypeInfo {
    /**
     * Only filling is defined here; Create's enum lists many more recipe types.
     */
    FILLING(FillingRecipe::new);

    private final ResourceLocation id;
    private final RegistryObject<RecipeSerializer<?>> serializer;
    private final RegistryObject<RecipeType<?>> type;

    AllRecipeTypes(ProcessingRecipeFactory<?> factory) {
        String name = name().toLowerCase(Locale.ROOT);
        id = new ResourceLocation("create", name);
        serializer = Registers.SERIALIZERS.register(name, () -> new ProcessingRecipeSerializer<>(factory));
        type = Registers.TYPES.register(name, () -> new RecipeType<>() {
            @Override public String toString() { return id.toString(); }
        });
    }

    public static void register(IEventBus modEventBus) {
        Registers.SERIALIZERS.register(modEventBus);
        Registers.TYPES.register(modEventBus);
    }

    @Override public ResourceLocation getId() { return id; }
    @Override @SuppressWarnings("unchecked") public <T extends RecipeSerializer<?>> T getSerializer() { return (T) serializer.get(); }
    @Override @SuppressWarnings("unchecked") public <T extends RecipeType<?>> T getType() { return (T) type.get(); }

    private static class Registers {
        private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "create");
        private static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "create");
    }
}
