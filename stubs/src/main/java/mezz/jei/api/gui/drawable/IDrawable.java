// Stand-in for JEI 15: holds only what epca_drive needs.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.*;

public interface IDrawable {
    void draw(GuiGraphics graphics, int xOffset, int yOffset);
}
