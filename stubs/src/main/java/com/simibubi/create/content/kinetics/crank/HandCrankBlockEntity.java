// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.kinetics.crank;

import com.simibubi.create.content.kinetics.base.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class HandCrankBlockEntity extends KineticBlockEntity {
    public int inUse;
    public boolean backwards;

    public HandCrankBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    public void turn(boolean back) {
        boolean update = getGeneratedSpeed() == 0 || back != backwards;
        inUse = 10;
        backwards = back;
        // Sets the speed on this block alone, where Create updates the generated rotation through
        // its kinetic network.
        if (update && !level.f_46443_) setSpeed(getGeneratedSpeed());
    }

    public float getGeneratedSpeed() { return inUse == 0 ? 0 : backwards ? -32 : 32; }

    @Override
    public void tick() {
        super.tick();
        if (inUse > 0 && --inUse == 0 && !level.f_46443_) setSpeed(getGeneratedSpeed());
    }

    @Override protected float configuredCapacity() { return 8; }
}
