// Stand-in for EEJ: holds only what epca_drive needs.
package org.evsazo.eej.impl.registry;

import net.minecraft.world.item.crafting.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;
import org.evsazo.eej.impl.recipe.*;

public class EejRecipes {
    private static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "eej");

    public static final RegistryObject<RecipeType<SoulFirePurificationRecipe>> SOUL_FIRE_PURIFICATION_TYPE =
            TYPES.register("soul_fire_purification", () -> new RecipeType<>() {
                @Override public String toString() { return "eej:soul_fire_purification"; }
            });

    public static void register(IEventBus bus) { TYPES.register(bus); }
}
