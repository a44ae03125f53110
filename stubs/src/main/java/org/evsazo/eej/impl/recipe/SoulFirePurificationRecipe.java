// Stand-in for EEJ: holds only what epca_drive needs.
package org.evsazo.eej.impl.recipe;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import org.evsazo.eej.impl.registry.*;

public class SoulFirePurificationRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final NonNullList<Ingredient> ingredients = NonNullList.create();
    private final List<SoulFireOutput> outputs;
    private final boolean weighted, explosive, destroyOnly;

    public SoulFirePurificationRecipe(ResourceLocation id, Ingredient input, List<SoulFireOutput> outputs, boolean weighted, boolean explosive, boolean destroyOnly) {
        this.id = id;
        ingredients.add(input);
        this.outputs = outputs;
        this.weighted = weighted;
        this.explosive = explosive;
        this.destroyOnly = destroyOnly;
    }

    public List<SoulFireOutput> outputs() { return outputs; }
    public boolean isWeighted() { return weighted; }
    public boolean isExplosive() { return explosive; }
    public boolean isDestroyOnly() { return destroyOnly; }
    public int totalWeight() { return outputs.stream().mapToInt(o -> Math.max(1, o.weight())).sum(); }

    @Override public boolean m_5818_(Container container, Level level) { return ingredients.get(0).test(container.m_8020_(0)); }
    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return m_8043_(access); }
    @Override public boolean m_8004_(int width, int height) { return true; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return outputs.isEmpty() ? ItemStack.f_41583_ : new ItemStack(outputs.get(0).item(), outputs.get(0).count()); }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return null; }
    @Override public RecipeType<?> m_6671_() { return EejRecipes.SOUL_FIRE_PURIFICATION_TYPE.get(); }
    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }

    public record ExplosionSpec(float power, boolean causesFire, int blindnessTicks) {}
}
