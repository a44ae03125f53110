// Stand-in for Create 6's JEI compat: holds only what epca_drive needs.
package com.simibubi.create.compat.jei.category;

import com.mojang.blaze3d.vertex.*;
import com.simibubi.create.*;
import com.simibubi.create.content.processing.recipe.*;
import java.util.function.*;
import net.createmod.catnip.gui.element.*;
import net.minecraft.client.gui.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public abstract class ProcessingViaFanCategory<T extends Recipe<?>> extends CreateRecipeCategory<T> {
    protected static final int SCALE = 24;

    public ProcessingViaFanCategory(Info<T> info) { super(info); }

    public static Supplier<ItemStack> getFan(String name) {
        return () -> {
            ItemStack fan = new ItemStack(AllBlocks.ENCASED_FAN.get());
            // Puts a plain key string under display, where Create gives the fan stack a translated
            // hover name.
            fan.m_41784_().putString("display", "create.recipe." + name + ".fan");
            return fan;
        };
    }

    @Override
    public void draw(T recipe, GuiGraphics graphics, double mouseX, double mouseY) {
        PoseStack matrixStack = graphics.m_280168_();
        matrixStack.m_85836_();
        translateFan(matrixStack);
        GuiGameElement.of(AllBlocks.ENCASED_FAN.get().defaultBlockState()).scale(SCALE).render(graphics);
        renderAttachedBlock(graphics);
        matrixStack.m_85849_();
    }

    protected void translateFan(PoseStack matrixStack) { matrixStack.m_252880_(56, 33, 0); }

    protected abstract void renderAttachedBlock(GuiGraphics graphics);

    public abstract static class MultiOutput<T extends ProcessingRecipe<?>> extends ProcessingViaFanCategory<T> {
        public MultiOutput(Info<T> info) { super(info); }
    }
}
