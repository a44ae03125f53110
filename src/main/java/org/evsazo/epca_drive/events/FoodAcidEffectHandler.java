/*
 * Once a player finishes using an item whose tag has epca:acid_food set, it deals 6 damage and
 * applies CORROSIVE for 100 ticks and COTH for 600 ticks, both at amplifier 0. Non-players and
 * stacks with no tag are ignored.
 */
package org.evsazo.epca_drive.events;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.evsazo.epca.impl.overworld.registry.ModEffects;

@Mod.EventBusSubscriber(modid = "epca_drive", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FoodAcidEffectHandler {

    @SubscribeEvent
    public static void onItemFinish(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack stack = event.getItem();
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return;

        // A missing key reads as false, so only stacks explicitly marked true trigger the damage
        // and effects.
        if (tag.m_128471_("epca:acid_food")) {
            player.m_6469_(player.m_269291_().m_269425_(), 6.0f);
            player.m_7292_(new MobEffectInstance(ModEffects.CORROSIVE.get(), 100, 0));
            player.m_7292_(new MobEffectInstance(ModEffects.COTH.get(), 600, 0));
        }
    }
}
