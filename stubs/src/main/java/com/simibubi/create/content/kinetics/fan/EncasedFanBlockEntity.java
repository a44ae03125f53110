// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.kinetics.fan;

import com.simibubi.create.content.kinetics.base.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class EncasedFanBlockEntity extends KineticBlockEntity {
    public AirCurrent airCurrent = new AirCurrent(this);

    public EncasedFanBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    public AirCurrent getAirCurrent() { return airCurrent; }
    public BlockPos getAirCurrentPos() { return worldPosition; }
    public Direction getAirflowOriginSide() { return m_58900_().m_61143_(DirectionalKineticBlock.FACING); }

    public Direction getAirFlowDirection() {
        if (getSpeed() == 0) return null;
        Direction facing = getAirflowOriginSide();
        boolean positive = facing.m_122429_() + facing.m_122430_() + facing.m_122431_() > 0;
        return (positive ? getSpeed() : -getSpeed()) > 0 ? facing : facing.getOpposite();
    }

    @Override
    public void tick() {
        super.tick();
        airCurrent.tick();
    }
}
