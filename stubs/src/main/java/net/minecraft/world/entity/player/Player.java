// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public class Player extends LivingEntity {
    public final NonNullList<ItemStack> inventory = NonNullList.create();
    public boolean creative, spectator;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
        for (int i = 0; i < 36; i++) inventory.add(ItemStack.f_41583_);
    }

    @Override public ItemStack getMainHandItem() { return inventory.get(0); }
    @Override public void setItemInHand(ItemStack stack) { inventory.set(0, stack); }

    public InteractionResult interactOn(Entity target) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, target);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
    }

    public boolean m_36356_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < inventory.size() && !stack.m_41619_(); i++) {
                ItemStack slot = inventory.get(i);
                if (pass == 0 && !slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                    int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    slot.m_41769_(moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && slot.m_41619_()) {
                    // Puts the whole remaining count into one empty slot even past the stack
                    // limit, which Minecraft splits.
                    inventory.set(i, stack.m_41777_());
                    stack.m_41764_(0);
                }
            }
        }
        return stack.m_41613_() < before;
    }

    /**
     * Ignores includeThrowerName and sets no pickup delay, thrower or throw motion, all of which
     * Minecraft sets.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public boolean m_7500_() { return creative; }
    @Override public boolean m_5833_() { return spectator; }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
}
