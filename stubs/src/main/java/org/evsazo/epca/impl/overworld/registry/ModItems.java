// Stand-in for EPCA: holds only what epca_drive needs.
package org.evsazo.epca.impl.overworld.registry;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;
import org.evsazo.epca.impl.overworld.registry.items.item.*;

public class ModItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "epca");
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "epca");

    public static final RegistryObject<Item> ACID_SOLUTION_BUCKET = ITEMS.register("acid_solution_bucket", () -> new Item().stacksTo(1));
    public static final RegistryObject<Item> INFESTED_COAL = ITEMS.register("infested_coal", Item::new);
    public static final RegistryObject<Item> LIVING_ARMOR_BOX = ITEMS.register("living_armor_box", () -> new LivingArmorBox().stacksTo(1));
    public static final RegistryObject<Block> INFESTED_COAL_ORE = BLOCKS.register("infested_coal_ore", () -> new Block(Properties.m_284310_()));
    public static final RegistryObject<Block> INFESTED_HEAVY_COAL_ORE = BLOCKS.register("infested_heavy_coal_ore", () -> new Block(Properties.m_284310_()));

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
        BLOCKS.register(bus);
    }
}
