// Stand-in for Minecraft 1.20.1 with Forge's supplier constructor: holds only what epca_drive needs.
package net.minecraft.world.level.block;

import java.util.function.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
    public static final Property<Integer> f_54688_ = new Property<>("level");
    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
        registerDefaultState(defaultBlockState().m_61124_(f_54688_, 0));
    }

    public FlowingFluid getFluid() { return fluid.get(); }

    @Override
    public FluidState fluidState(BlockState state) {
        // Any nonzero level gives the flowing fluid's default state; Minecraft's fluid amount
        // depends on the level.
        return (state.m_61143_(f_54688_) == 0 ? getFluid() : getFluid().getFlowing()).m_76145_();
    }
}
