// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.material;

import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.registries.*;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid());
    public static final FlowingFluid f_76195_ = register("lava", new ForgeFlowingFluid.Source(lava()));
    public static final FlowingFluid f_76194_ = register("flowing_lava", new ForgeFlowingFluid.Flowing(lava()));

    private static ForgeFlowingFluid.Properties lava() {
        // Lava here is a Forge fluid whose type supplier gives null; in Minecraft, lava is its own
        // LavaFluid class.
        return new ForgeFlowingFluid.Properties(() -> null, () -> f_76195_, () -> f_76194_).block(() -> (LiquidBlock) Blocks.LAVA);
    }

    private static <T extends Fluid> T register(String id, T fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation(id), fluid);
        return fluid;
    }
}
