// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.event.entity.*;

public class LivingEntityUseItemEvent extends EntityEvent {
    private final ItemStack item;

    private LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) {
        super(entity);
        this.item = item;
    }

    @Override public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }
    public ItemStack getItem() { return item; }

    public static class Finish extends LivingEntityUseItemEvent {
        private final ItemStack result;

        /**
         * The duration is dropped here; Forge keeps it and exposes it through getDuration().
         */
        public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result) {
            super(entity, item);
            this.result = result;
        }

        public ItemStack getResultStack() { return result; }
    }
}
