/*
 * Defines biomass as one FluidType that carries its physical and client rendering settings, plus a
 * source Fluid and a flowing Fluid built from the same property set. The Properties link the type,
 * both fluids and the block from ModBiomassBlocks through registry suppliers, so nothing is
 * resolved until the fluids are constructed during registration. FLUID_TYPES and FLUIDS must both
 * be registered before BIOMASS or FLOWING_BIOMASS can be read. MB_PER_POINT sets how much fluid
 * the pipe mixin hands out for each biomass point or kill count it removes.
 */
package org.evsazo.epca_drive.fluid;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.evsazo.epca_drive.Epca_drive;

public class ModBiomassFluid {
    /**
     * OpenEndedPipeMixin returns a FluidStack of this many millibuckets each time it removes one
     * point or one kill count.
     */
    public static final int MB_PER_POINT = 10;
    /**
     * Passed to tickRate in biomassProperties, so both the source and the flowing variant use the
     * same tick rate of 10.
     */
    private static final int TICK_RATE = 10;

    public static final ResourceLocation TEXTURE_STILL = Epca_drive.asResource("block/biomass_still");
    public static final ResourceLocation TEXTURE_FLOWING = Epca_drive.asResource("block/biomass_flow");

    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "epca_drive");
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "epca_drive");

    /**
     * The anonymous FluidType subclass exists only to supply client textures and tint;
     * canConvertToSource(false) keeps flowing biomass from forming new source blocks.
     */
    public static final RegistryObject<FluidType> BIOMASS_TYPE = FLUID_TYPES.register("biomass",
            () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("fluid.epca_drive.biomass")
                    .density(3000)
                    .viscosity(6000)
                    .temperature(1300)
                    .canConvertToSource(false)
                    .canDrown(false)
                    .canSwim(false)
                    .canPushEntity(false)
                    .supportsBoating(false)
                    .lightLevel(15)
                    .motionScale(0.0023)) {
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept(new IClientFluidTypeExtensions() {
                        @Override
                        public ResourceLocation getStillTexture() {
                            return TEXTURE_STILL;
                        }

                        @Override
                        public ResourceLocation getFlowingTexture() {
                            return TEXTURE_FLOWING;
                        }

                        @Override
                        public int getTintColor() {
                            // Opaque white (ARGB) leaves the still and flowing textures in their
                            // own colours.
                            return 0xFFFFFFFF;
                        }
                    });
                }
            });

    /**
     * Each variant gets a fresh Properties from biomassProperties(); because it takes
     * RegistryObjects rather than the fluids themselves, source and flowing can refer to each
     * other before either exists.
     */
    public static final RegistryObject<FlowingFluid> BIOMASS = FLUIDS.register("biomass",
            () -> new ForgeFlowingFluid.Source(biomassProperties()));
    public static final RegistryObject<FlowingFluid> FLOWING_BIOMASS = FLUIDS.register("flowing_biomass",
            () -> new ForgeFlowingFluid.Flowing(biomassProperties()));

    /**
     * The block supplier is a lambda so ModBiomassBlocks.LIQUID_BIOMASS is only read when the
     * fluid needs its block, after block registration; levelDecreasePerBlock(1) lowers the fluid
     * level by one for each block it spreads.
     */
    private static ForgeFlowingFluid.Properties biomassProperties() {
        return new ForgeFlowingFluid.Properties(BIOMASS_TYPE, BIOMASS, FLOWING_BIOMASS)
                .block(() -> ModBiomassBlocks.LIQUID_BIOMASS.get())
                .slopeFindDistance(4)
                .levelDecreasePerBlock(1)
                .explosionResistance(100.0f)
                .tickRate(TICK_RATE);
    }
}
