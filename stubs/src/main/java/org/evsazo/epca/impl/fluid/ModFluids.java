// Stand-in for EPCA: holds only what epca_drive needs.
package org.evsazo.epca.impl.fluid;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.registries.*;

public class ModFluids {
    private static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "epca");
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "epca");

    public static final RegistryObject<FlowingFluid> ACID_SOLUTION = FLUIDS.register("acid_solution", () -> new ForgeFlowingFluid.Source(properties()));
    public static final RegistryObject<FlowingFluid> FLOWING_ACID_SOLUTION = FLUIDS.register("flowing_acid_solution", () -> new ForgeFlowingFluid.Flowing(properties()));
    public static final RegistryObject<LiquidBlock> ACID_SOLUTION_BLOCK = BLOCKS.register("acid_solution",
            () -> new LiquidBlock(ACID_SOLUTION, Properties.m_284310_().m_60910_().m_278788_()));

    private static ForgeFlowingFluid.Properties properties() {
        return new ForgeFlowingFluid.Properties(() -> null, ACID_SOLUTION, FLOWING_ACID_SOLUTION).block(ACID_SOLUTION_BLOCK);
    }

    public static void register(IEventBus bus) {
        FLUIDS.register(bus);
        BLOCKS.register(bus);
    }
}
