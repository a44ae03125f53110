// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.fluids;

import java.util.function.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected ForgeFlowingFluid(Properties properties) { this.properties = properties; }

    @Override public Fluid getSource() { return properties.still.get(); }
    @Override public Fluid getFlowing() { return properties.flowing.get(); }

    @Override
    public BlockState createLegacyBlock() {
        return properties.block == null ? super.createLegacyBlock()
                : properties.block.get().defaultBlockState().m_61124_(LiquidBlock.f_54688_, isSource() ? 0 : 1);
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }

        @Override public boolean isSource() { return true; }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    public static class Properties {
        private final Supplier<? extends Fluid> still, flowing;
        private Supplier<? extends LiquidBlock> block;

        /**
         * The fluid type is ignored here, as are the tuning setters below; Forge stores them.
         */
        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.still = still;
            this.flowing = flowing;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
        public Properties slopeFindDistance(int value) { return this; }
        public Properties levelDecreasePerBlock(int value) { return this; }
        public Properties explosionResistance(float value) { return this; }
        public Properties tickRate(int value) { return this; }
    }
}
