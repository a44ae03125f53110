// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.kinetics.base;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class DirectionalKineticBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");

    /**
     * Create's constructor takes only properties; this one also takes the block entity factory.
     */
    public DirectionalKineticBlock(Properties properties, BiFunction<BlockPos, BlockState, BlockEntity> blockEntity) {
        super(properties, blockEntity);
        registerDefaultState(defaultBlockState().m_61124_(FACING, Direction.NORTH));
    }
}
