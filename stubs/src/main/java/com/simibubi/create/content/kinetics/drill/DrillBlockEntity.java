// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.kinetics.drill;

import com.simibubi.create.content.kinetics.base.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class DrillBlockEntity extends KineticBlockEntity {
    public DrillBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
}
