// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.*;

public class PlayerInteractEvent extends EntityEvent {
    private InteractionResult cancellationResult = InteractionResult.PASS;

    private PlayerInteractEvent(Player player) { super(player); }

    @Override public Player getEntity() { return (Player) super.getEntity(); }
    /**
     * This is always the main-hand item, unlike Forge, which reads the event's hand, so off-hand
     * use is not seen.
     */
    public ItemStack getItemStack() { return getEntity().getMainHandItem(); }
    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
