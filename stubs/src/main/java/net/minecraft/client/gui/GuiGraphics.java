// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs; records what is drawn instead of rendering.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.world.level.block.state.*;

public class GuiGraphics {
    public record BlockDrawing(BlockState state, double scale, double x, double y, double z) {}

    public final List<BlockDrawing> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }
}
