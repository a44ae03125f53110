// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;

public class RecipeManager {
    private final Map<RecipeType<?>, List<Recipe<?>>> byType = new LinkedHashMap<>();

    /**
     * Keeps every added recipe, even with a repeated id; Minecraft keys recipes by id.
     */
    public void add(Recipe<?> recipe) { byType.computeIfAbsent(recipe.m_6671_(), t -> new ArrayList<>()).add(recipe); }
    public Map<RecipeType<?>, List<Recipe<?>>> byType() { return byType; }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return (List<T>) List.copyOf(byType.getOrDefault(type, List.of()));
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>m_44013_(type).stream().filter(r -> r.m_5818_(container, level)).findFirst();
    }
}
