// Stand-in for Create 6's JEI compat: holds only what epca_drive needs.
package com.simibubi.create.compat.jei.category.animations;

import mezz.jei.api.gui.drawable.*;
import net.createmod.catnip.gui.element.*;
import net.minecraft.world.level.block.state.*;

public abstract class AnimatedKinetics implements IDrawable {
    protected GuiGameElement.GuiRenderBuilder blockElement(BlockState state) { return GuiGameElement.of(state); }
}
