// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world;

import java.util.*;
import net.minecraft.world.item.*;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;

    public SimpleContainer(ItemStack... items) { this.items = new ArrayList<>(Arrays.asList(items)); }

    /**
     * A negative slot throws here, whereas Minecraft returns the empty stack.
     */
    @Override public ItemStack m_8020_(int slot) { return slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
