// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = 20;
    private ItemStack mainHand = ItemStack.f_41583_;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public float getHealth() { return health; }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public ItemStack getMainHandItem() { return mainHand; }
    public void setItemInHand(ItemStack stack) { mainHand = stack; }

    public void completeUsingItem() {
        ItemStack used = getMainHandItem();
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, used.m_41777_(), 0,
                used.m_41720_().finishUsingItem(used, m_9236_(), this));
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStack() != used) setItemInHand(event.getResultStack());
    }

    /**
     * Replaces any earlier instance outright; Minecraft may reject or merge it.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.effect(), instance);
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health -= amount;
        return true;
    }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
}
