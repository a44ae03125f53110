// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.contraptions.actors.seat;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class SeatEntity extends Entity {
    public static final EntityType<SeatEntity> SEAT = new EntityType<>("Seat");

    public SeatEntity(Level world, BlockPos pos) {
        super(SEAT, world);
        // Centres itself on the block, where Create's constructor leaves placement to the caller.
        setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }
}
