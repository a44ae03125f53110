// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    private ItemStack item;
    public int pickupDelay;

    /**
     * Starts motionless here; Minecraft gives a new item entity a small random velocity.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public void m_32060_() { pickupDelay = 10; }
    @Override public boolean m_6084_() { return super.m_6084_() && !item.m_41619_(); }
}
