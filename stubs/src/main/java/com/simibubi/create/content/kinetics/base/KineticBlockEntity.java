// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class KineticBlockEntity extends BlockEntity {
    public BlockPos source;
    protected float speed;
    protected float lastCapacityProvided;

    public KineticBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    // Sets the speed as Create's kinetic network does; the block counts as its own source.
    public void setSpeed(float speed) {
        this.speed = speed;
        source = speed == 0 ? null : worldPosition;
    }

    @Override public void tick() {}

    public float calculateAddedStressCapacity() {
        lastCapacityProvided = configuredCapacity();
        return lastCapacityProvided;
    }

    protected float configuredCapacity() { return 0; }
    public float getSpeed() { return speed; }
    public boolean hasSource() { return source != null; }
    public boolean isSpeedRequirementFulfilled() { return true; }
}
