// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.content.kinetics.drill;

import com.simibubi.create.content.kinetics.base.*;

public class DrillBlock extends DirectionalKineticBlock {
    public DrillBlock(Properties properties) { super(properties, DrillBlockEntity::new); }
}
