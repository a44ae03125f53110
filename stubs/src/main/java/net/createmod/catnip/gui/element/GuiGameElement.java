// Stand-in for Catnip: holds only what epca_drive needs; rendering is recorded on the GuiGraphics.
package net.createmod.catnip.gui.element;

import net.minecraft.client.gui.*;
import net.minecraft.world.level.block.state.*;

public class GuiGameElement {
    public static GuiRenderBuilder of(BlockState state) { return new GuiRenderBuilder(state); }

    public static class GuiRenderBuilder {
        private final BlockState state;
        private double x, y, z, scale = 1;

        private GuiRenderBuilder(BlockState state) { this.state = state; }

        public GuiRenderBuilder atLocal(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public GuiRenderBuilder scale(double scale) { this.scale = scale; return this; }
        public void render(GuiGraphics graphics) { graphics.drawn.add(new GuiGraphics.BlockDrawing(state, scale, x, y, z)); }
    }
}
