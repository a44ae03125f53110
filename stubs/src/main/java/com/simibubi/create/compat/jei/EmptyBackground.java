// Stand-in for Create 6's JEI compat: holds only what epca_drive needs.
package com.simibubi.create.compat.jei;

import mezz.jei.api.gui.drawable.*;
import net.minecraft.client.gui.*;

public class EmptyBackground implements IDrawable {
    public EmptyBackground(int width, int height) {}

    @Override public void draw(GuiGraphics graphics, int xOffset, int yOffset) {}
}
