// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class CampfireBlock extends Block {
    public static final Property<Boolean> f_51227_ = new Property<>("lit");

    public CampfireBlock(Properties properties) {
        super(properties);
        // Only lit exists; Minecraft adds facing, signal and waterlogged.
        registerDefaultState(defaultBlockState().m_61124_(f_51227_, true));
    }
}
