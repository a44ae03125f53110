/*
 * Boots a level with no data packs and checks what start-up registered: the biomass fluid type,
 * fluids and block, the acidizing recipe type, the filling_acid and acidizing serializers, two fan
 * processing types with priorities 500 and 450, and the mixin that makes HandCrankBlockEntity
 * implement HandCrankBlockEntityAccess. It then posts two Forge events straight to the bus to show
 * their handlers react with no manual wiring.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.api.registry.CreateBuiltInRegistries;
import com.simibubi.create.content.kinetics.crank.HandCrankBlockEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.evsazo.epca.impl.overworld.registry.entities.entity.reshape.ReshapeYelloweye;
import org.evsazo.epca_drive.mixin.HandCrankBlockEntityAccess;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class BootTest {
    @Test
    void bootRegistersTheModAndAppliesItsMixins() throws Exception {
        // An empty list, so only built-in content is present.
        ServerLevel level = Launcher.boot(List.of()).overworld();

        assertTrue(ForgeRegistries.FLUID_TYPES.get().containsKey(new ResourceLocation("epca_drive:biomass")));
        assertTrue(ForgeRegistries.FLUIDS.containsKey(new ResourceLocation("epca_drive:biomass")));
        assertTrue(ForgeRegistries.FLUIDS.containsKey(new ResourceLocation("epca_drive:flowing_biomass")));
        assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("epca_drive:liquid_biomass")));
        assertTrue(ForgeRegistries.RECIPE_TYPES.containsKey(new ResourceLocation("epca_drive:acidizing")));
        assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.containsKey(new ResourceLocation("epca_drive:filling_acid")));
        assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.containsKey(new ResourceLocation("epca_drive:acidizing")));
        // Both fan types are looked up by id in Create's fan processing type registry and compared
        // on their priority numbers.
        assertEquals(500, CreateBuiltInRegistries.FAN_PROCESSING_TYPE.get(new ResourceLocation("epca_drive:acidizing")).getPriority());
        assertEquals(450, CreateBuiltInRegistries.FAN_PROCESSING_TYPE.get(new ResourceLocation("epca_drive:soul_fire_purification")).getPriority());
        // The instanceof only passes if the mixin was applied to the class when it loaded.
        assertTrue(new HandCrankBlockEntity(BlockPos.containing(0, 0, 0), AllBlocks.HAND_CRANK.get().defaultBlockState()) instanceof HandCrankBlockEntityAccess);

        // The two handlers are registered by their @EventBusSubscriber annotation alone.
        ServerPlayer player = new ServerPlayer(level);
        player.setItemInHand(new ItemStack(Items.f_42446_));
        PlayerInteractEvent.EntityInteract interact = new PlayerInteractEvent.EntityInteract(player, new ReshapeYelloweye(level));
        // Forge's post returns true when a handler cancels the event, which the yelloweye
        // interaction does here.
        assertTrue(MinecraftForge.EVENT_BUS.post(interact));
        ItemStack food = new ItemStack(Items.APPLE);
        food.m_41784_().m_128379_("epca:acid_food", true);
        // The finish event with the flagged apple brings health to 14, matching
        // AcidBucketAndFoodTest.
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, food, 0, ItemStack.f_41583_));
        assertEquals(14, player.getHealth());
    }
}
