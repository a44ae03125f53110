/*
 * Holds a DeferredRegister of recipe serializers in the epca_drive namespace with one entry,
 * filling_acid, which builds AcidFillingRecipe through Create's ProcessingRecipeSerializer.
 * register must be given the mod event bus during setup. Until then ACID_FILLING has no value, and
 * AcidFillingRecipe's serializer lookup cannot resolve.
 */
package org.evsazo.epca_drive.processing;

import com.simibubi.create.content.processing.recipe.ProcessingRecipeSerializer;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EDRecipeSerializers {

    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "epca_drive");

    public static final RegistryObject<RecipeSerializer<?>> ACID_FILLING =
            SERIALIZERS.register("filling_acid", () -> new ProcessingRecipeSerializer<>(AcidFillingRecipe::new));

    public static void register(IEventBus bus) {
        SERIALIZERS.register(bus);
    }
}
