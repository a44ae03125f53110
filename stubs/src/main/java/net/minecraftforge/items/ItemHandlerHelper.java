// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.items;

import net.minecraft.world.item.*;

public class ItemHandlerHelper {
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        // Adds a test that the max stack size is above one, which Forge's canItemStacksStack does
        // not make.
        return !a.m_41619_() && ItemStack.m_150942_(a, b) && a.m_41741_() > 1;
    }

    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null || stack.m_41619_()) return stack;
        for (int slot = 0; slot < inventory.getSlots() && !stack.m_41619_(); slot++) {
            if (canItemStacksStack(inventory.getStackInSlot(slot), stack)) stack = inventory.insertItem(slot, stack, simulate);
        }
        for (int slot = 0; slot < inventory.getSlots() && !stack.m_41619_(); slot++) {
            if (inventory.getStackInSlot(slot).m_41619_()) stack = inventory.insertItem(slot, stack, simulate);
        }
        return stack;
    }
}
