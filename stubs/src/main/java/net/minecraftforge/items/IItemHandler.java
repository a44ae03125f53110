// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.items;

import net.minecraft.world.item.*;

public interface IItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
    int getSlotLimit(int slot);
    boolean isItemValid(int slot, ItemStack stack);
}
