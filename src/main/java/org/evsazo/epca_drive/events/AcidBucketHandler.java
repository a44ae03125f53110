/*
 * Swaps one of a particular vanilla item for an acid solution bucket when a player interacts with
 * a ReshapeYelloweye while holding it. It plays a sound and cancels the interaction with a SUCCESS
 * result.
 */
package org.evsazo.epca_drive.events;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.evsazo.epca.impl.overworld.registry.ModItems;
import org.evsazo.epca.impl.overworld.registry.entities.entity.reshape.ReshapeYelloweye;

@Mod.EventBusSubscriber(modid = "epca_drive")
public class AcidBucketHandler {

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        ItemStack handItem = event.getItemStack();
        Entity target = event.getTarget();

        if (handItem.m_41720_() != Items.f_42446_) return;
        if (!(target instanceof ReshapeYelloweye)) return;

        // Returns on the client side, so the stack change and the new bucket happen once, on the
        // server.
        if (player.m_9236_().f_46443_) return;

        // The held item is consumed only for players not in creative mode.
        if (!player.m_7500_()) {
            handItem.m_41774_(1);
        }

        ItemStack acidBucket = new ItemStack(ModItems.ACID_SOLUTION_BUCKET.get());
        if (!acidBucket.m_41619_()) {
            // When the inventory cannot take the bucket, it is dropped at the player instead of
            // being lost.
            if (!player.m_36356_(acidBucket)) {
                player.m_36176_(acidBucket, false);
            }
        }

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11783_, player.m_5720_(), 1.0f, 1.0f);

        // Cancelling with SUCCESS reports the interaction as handled, so the entity's own
        // interaction does not run.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }
}
