// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraftforge.items.*;

public class RecipeWrapper implements Container {
    protected final IItemHandlerModifiable inv;

    public RecipeWrapper(IItemHandlerModifiable inv) { this.inv = inv; }

    @Override public ItemStack m_8020_(int slot) { return inv.getStackInSlot(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { inv.setStackInSlot(slot, stack); }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < inv.getSlots(); i++) if (!inv.getStackInSlot(i).m_41619_()) return false;
        return true;
    }
}
