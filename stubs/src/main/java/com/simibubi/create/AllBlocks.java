// Stand-in for Create 6: holds only what epca_drive needs (the blocks and item the jobs place and read).
package com.simibubi.create;

import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.content.kinetics.crank.*;
import com.simibubi.create.content.kinetics.drill.*;
import com.simibubi.create.content.kinetics.fan.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

public class AllBlocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "create");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "create");

    /**
     * Crank and fan are plain directional kinetic blocks here, without the dedicated block classes
     * Create registers for them.
     */
    public static final RegistryObject<Block> HAND_CRANK = BLOCKS.register("hand_crank",
            () -> new DirectionalKineticBlock(Properties.m_284310_().m_60910_(), HandCrankBlockEntity::new));
    public static final RegistryObject<Block> ENCASED_FAN = BLOCKS.register("encased_fan",
            () -> new DirectionalKineticBlock(Properties.m_284310_(), EncasedFanBlockEntity::new));
    public static final RegistryObject<Block> MECHANICAL_DRILL = BLOCKS.register("mechanical_drill",
            () -> new DrillBlock(Properties.m_284310_()));
    public static final RegistryObject<Item> ENCASED_FAN_ITEM = ITEMS.register("encased_fan", () -> {
        Item item = new Item();
        ENCASED_FAN.get().item = item;
        return item;
    });

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }
}
