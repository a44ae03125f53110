// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class Ingredient implements Predicate<ItemStack> {
    private final Predicate<ItemStack> match;

    private Ingredient(Predicate<ItemStack> match) { this.match = match; }

    public static Ingredient of(ItemLike... items) {
        Set<Item> set = new java.util.HashSet<>();
        for (ItemLike item : items) set.add(item.asItem());
        return new Ingredient(stack -> set.contains(stack.m_41720_()));
    }

    public static Ingredient fromJson(JsonObject json) {
        if (json.has("tag")) {
            TagKey<Item> tag = new TagKey<>(new ResourceLocation(json.get("tag").getAsString()));
            return new Ingredient(stack -> stack.m_41720_().m_204114_().m_203656_(tag));
        }
        return of(ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString())));
    }

    /**
     * Never matches an empty stack, whereas Minecraft's ingredient with no items matches exactly
     * the empty stack.
     */
    @Override public boolean test(ItemStack stack) { return stack != null && !stack.m_41619_() && match.test(stack); }
}
