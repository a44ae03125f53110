// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class Item implements ItemLike {
    private final Holder.Reference<Item> holder = new Holder.Reference<>();
    private int maxStackSize = 64;
    private boolean edible;

    public Item stacksTo(int size) { maxStackSize = size; return this; }
    public Item food() { edible = true; return this; }
    public int maxStackSize() { return maxStackSize; }

    public boolean m_41472_() { return edible; }
    public Holder.Reference<Item> m_204114_() { return holder; }

    /**
     * Eating only removes one item here; Minecraft also feeds the user and spares creative
     * players.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        if (edible) stack.m_41774_(1);
        return stack;
    }

    @Override public Item asItem() { return this; }
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }
}
