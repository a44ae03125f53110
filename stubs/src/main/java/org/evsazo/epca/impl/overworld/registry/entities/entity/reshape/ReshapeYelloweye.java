// Stand-in for EPCA: holds only what epca_drive needs.
package org.evsazo.epca.impl.overworld.registry.entities.entity.reshape;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ReshapeYelloweye extends LivingEntity {
    public static final EntityType<ReshapeYelloweye> TYPE = new EntityType<>("Reshape Yelloweye");

    public ReshapeYelloweye(Level level) { super(TYPE, level); }
}
