/*
 * Tests two event-driven behaviours: using the held stack on a ReshapeYelloweye turns one item of
 * it into an acid solution bucket, and finishing use of a food flagged epca:acid_food hurts the
 * eater and gives two effects. Each test starts from a fresh boot with a player at the origin, a
 * yelloweye one block east and two of item f_42446_ in hand.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.evsazo.epca.impl.overworld.registry.ModEffects;
import org.evsazo.epca.impl.overworld.registry.ModItems;
import org.evsazo.epca.impl.overworld.registry.entities.entity.reshape.ReshapeYelloweye;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AcidBucketAndFoodTest {
    private ServerLevel level;
    private ServerPlayer player;
    private ReshapeYelloweye yelloweye;

    @BeforeEach
    void playerBesideAYelloweye() throws Exception {
        level = TestHost.boot();
        player = TestHost.spawn(level, new ServerPlayer(level), 0, 64, 0);
        yelloweye = TestHost.spawn(level, new ReshapeYelloweye(level), 1, 64, 0);
        // Two items let each test tell a consumed item (two becomes one) from a kept one (still
        // two).
        player.setItemInHand(new ItemStack(Items.f_42446_, 2));
    }

    private int count(net.minecraft.world.item.Item item) {
        // Sums counts across all inventory slots holding the item, so split stacks count together.
        return player.inventory.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void aBucketUsedOnAYelloweyeGivesAnAcidBucket() {
        // SUCCESS, one item used from the two, one acid bucket added and the sound recorded by the
        // level.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(yelloweye));
        assertEquals(1, count(Items.f_42446_));
        assertEquals(1, count(ModItems.ACID_SOLUTION_BUCKET.get()));
        assertTrue(level.sounds.contains(SoundEvents.f_11783_));
    }

    @Test
    void creativeKeepsTheBucketAndAFullInventoryDropsTheAcidBucket() {
        player.creative = true;
        // Every slot but slot 0 gets 64 stone, so the acid bucket has no room and must be dropped
        // as an item entity inside the box around the player.
        for (int i = 1; i < player.inventory.size(); i++) player.inventory.set(i, new ItemStack(Items.STONE, 64));
        player.interactOn(yelloweye);
        // In creative the held count stays at 2 even though the acid bucket was still given.
        assertEquals(2, count(Items.f_42446_));
        ItemEntity dropped = level.m_45976_(ItemEntity.class, new AABB(-5, 60, -5, 5, 70, 5)).get(0);
        assertEquals(ModItems.ACID_SOLUTION_BUCKET.get(), dropped.m_32055_().m_41720_());
    }

    @Test
    void anotherItemOrAnotherTargetChangesNothing() {
        // A zombie target gives PASS and leaves both held items.
        assertEquals(InteractionResult.PASS, player.interactOn(TestHost.spawn(level, new LivingEntity(EntityType.ZOMBIE, level), 1, 64, 1)));
        assertEquals(2, count(Items.f_42446_));
        player.setItemInHand(new ItemStack(Items.STONE));
        // Holding stone, the yelloweye also gives PASS; the stone count stays 1 and no acid bucket
        // appears.
        assertEquals(InteractionResult.PASS, player.interactOn(yelloweye));
        assertEquals(1, count(Items.STONE));
        assertEquals(0, count(ModItems.ACID_SOLUTION_BUCKET.get()));
    }

    @Test
    void eatingAcidFoodHurtsAndApplesBothEffects() {
        ItemStack apple = new ItemStack(Items.APPLE);
        // Only this boolean flag in the stack's tag differs from the plain apple in
        // untaggedFoodDoesNothing.
        apple.m_41784_().m_128379_("epca:acid_food", true);
        player.setItemInHand(apple);
        player.completeUsingItem();
        // Health falls from 20 to 14, a loss of 6; CORROSIVE lasts 100 ticks and COTH 600.
        assertEquals(14, player.getHealth());
        assertEquals(100, player.getEffect(ModEffects.CORROSIVE.get()).duration());
        assertEquals(600, player.getEffect(ModEffects.COTH.get()).duration());
    }

    @Test
    void untaggedFoodDoesNothing() {
        player.setItemInHand(new ItemStack(Items.APPLE));
        player.completeUsingItem();
        assertEquals(20, player.getHealth());
        assertNull(player.getEffect(ModEffects.COTH.get()));
    }
}
