// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.processing.recipe;

import com.google.gson.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

public class ProcessingOutput {
    private static final Random RANDOM = new Random();
    private final ItemStack stack;
    private final float chance;

    public ProcessingOutput(ItemStack stack, float chance) {
        this.stack = stack;
        this.chance = chance;
    }

    public ItemStack getStack() { return stack; }

    public ItemStack rollOutput() {
        int count = 0;
        for (int i = 0; i < stack.m_41613_(); i++) {
            if (RANDOM.nextFloat() <= chance) count++;
        }
        return count == 0 ? ItemStack.f_41583_ : stack.m_255036_(count);
    }

    /**
     * This stub reads only item, count and chance, while Create's deserializer also applies an nbt
     * tag to the stack.
     */
    public static ProcessingOutput deserialize(JsonObject json) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString())),
                json.has("count") ? json.get("count").getAsInt() : 1);
        return new ProcessingOutput(stack, json.has("chance") ? json.get("chance").getAsFloat() : 1);
    }
}
