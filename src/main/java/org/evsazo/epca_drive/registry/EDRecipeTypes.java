/*
 * Enum of processing recipe types whose constructors queue a serializer and a type into two shared
 * DeferredRegisters. register(modEventBus) must be called with the mod event bus so those queues
 * reach the Forge registries; until they fire, getSerializer and getType fail on
 * RegistryObject.get. getId works at once because the constructor builds it directly.
 */
package org.evsazo.epca_drive.registry;

import com.simibubi.create.content.processing.recipe.ProcessingRecipeSerializer;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca_drive.Epca_drive;
import org.evsazo.epca_drive.processing.AcidizingRecipe;

/**
 * The mod's own processing recipe types. Each constant registers a serializer and a recipe type
 * under the same id; neither resolves until the mod event bus has fired their registry events.
 */
public enum EDRecipeTypes implements IRecipeTypeInfo {
    /**
     * The supplier runs only when the serializer registry event fires, building a Create
     * ProcessingRecipeSerializer whose recipes are constructed by AcidizingRecipe::new.
     */
    ACIDIZING(() -> new ProcessingRecipeSerializer<>(AcidizingRecipe::new));

    private final ResourceLocation id;
    private final RegistryObject<RecipeSerializer<?>> serializerObject;
    private final RegistryObject<RecipeType<?>> typeObject;

    EDRecipeTypes(Supplier<RecipeSerializer<?>> serializer) {
        // Locale.ROOT makes ACIDIZING lower-case to acidizing under any default locale, so the
        // same path serves the id, the serializer and the type, as BootTest checks for
        // epca_drive:acidizing.
        String name = name().toLowerCase(Locale.ROOT);
        id = Epca_drive.asResource(name);
        serializerObject = Registers.SERIALIZERS.register(name, serializer);
        // Anonymous RecipeType whose toString prints the id, so printing the type shows
        // epca_drive:acidizing.
        typeObject = Registers.TYPES.register(name, () -> new RecipeType<>() {
            @Override
            public String toString() {
                return id.toString();
            }
        });
    }

    /**
     * Must be called once, before the registry events fire, or neither register adds its entries.
     */
    public static void register(IEventBus modEventBus) {
        Registers.SERIALIZERS.register(modEventBus);
        Registers.TYPES.register(modEventBus);
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends RecipeSerializer<?>> T getSerializer() {
        // Unchecked cast: the caller chooses T, and a wrong T fails with ClassCastException where
        // the result is used.
        return (T) serializerObject.get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends RecipeType<?>> T getType() {
        return (T) typeObject.get();
    }

    /**
     * Nested holder because an enum constructor may not read its own enum's non-constant static
     * fields; the registers are created when the first constant's constructor touches this class.
     */
    private static class Registers {
        private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
                DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, Epca_drive.MODID);
        private static final DeferredRegister<RecipeType<?>> TYPES =
                DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, Epca_drive.MODID);
    }
}
