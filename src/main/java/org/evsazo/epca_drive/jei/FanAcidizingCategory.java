package org.evsazo.epca_drive.jei;

import com.simibubi.create.compat.jei.category.ProcessingViaFanCategory;

import net.minecraft.client.gui.GuiGraphics;

import org.evsazo.epca_drive.processing.AcidizingRecipe;

/**
 * Create fan category for acidizing recipes; the block at the end of the air stream is the acid
 * that AnimatedConduit draws.
 */
public class FanAcidizingCategory extends ProcessingViaFanCategory.MultiOutput<AcidizingRecipe> {

    public FanAcidizingCategory(Info<AcidizingRecipe> info) {
        super(info);
    }

    @Override
    protected void renderAttachedBlock(GuiGraphics graphics) {
        new AnimatedConduit().draw(graphics, 0, 0);
    }
}
