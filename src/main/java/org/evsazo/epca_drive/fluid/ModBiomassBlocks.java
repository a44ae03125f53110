/*
 * Registers the in-world block for the biomass fluid under the "epca_drive" namespace through a
 * Forge DeferredRegister, so the block is only built once BLOCKS is attached to the mod event bus
 * and its registration event fires. The block wraps ModBiomassFluid.BIOMASS, and that fluid's
 * properties point back to LIQUID_BIOMASS, so the two registers depend on each other.
 */
package org.evsazo.epca_drive.fluid;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBiomassBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "epca_drive");

    /**
     * The supplier runs only at registration time, after which LIQUID_BIOMASS.get() returns the
     * block; the final property lambda returns 15 for every state, matching the lightLevel(15) on
     * the fluid type.
     */
    public static final RegistryObject<LiquidBlock> LIQUID_BIOMASS = BLOCKS.register("liquid_biomass",
            () -> new LiquidBlock(ModBiomassFluid.BIOMASS,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283784_)
                            .m_280170_()
                            .m_60910_()
                            .m_60978_(100.0f)
                            .m_278166_(PushReaction.DESTROY)
                            .m_222994_()
                            .m_278788_()
                            .m_60953_(state -> 15)));
}
