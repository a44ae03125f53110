// Stand-in for EPCA: holds only what epca_drive needs.
package org.evsazo.epca.impl.overworld.registry.items.item;

import net.minecraft.world.item.*;

public class LivingArmorBox extends Item {
    public int getBiomass(ItemStack stack) { return stack.m_41783_() == null ? 0 : stack.m_41783_().getInt("Biomass"); }
    public void setBiomass(ItemStack stack, int amount) { stack.m_41784_().putInt("Biomass", amount); }
}
