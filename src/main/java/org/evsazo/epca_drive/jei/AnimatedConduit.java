/*
 * Draws the acid solution fluid from the epca module as a block inside a Create JEI kinetics
 * animation. Before rendering it takes the fluid's default state as a block state, sets a
 * LiquidBlock property to 0, then renders it at the local origin scaled by 23 after a translation
 * to the given offset at depth 50.
 */
package org.evsazo.epca_drive.jei;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.compat.jei.category.animations.AnimatedKinetics;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

import org.evsazo.epca.impl.fluid.ModFluids;

public class AnimatedConduit extends AnimatedKinetics {

    @Override
    public void draw(GuiGraphics graphics, int xOffset, int yOffset) {
        PoseStack matrixStack = graphics.m_280168_();
        matrixStack.m_85836_();
        matrixStack.m_252880_(xOffset, yOffset, 50.0F);
        
        // 绘制酸液
        FlowingFluid acidFluid = ModFluids.ACID_SOLUTION.get();
        // If the registry entry resolves to null, nothing is drawn, but the pose stack calls
        // around this block still pair up.
        if (acidFluid != null) {
            BlockState acidBlockState = acidFluid.m_76145_().m_76188_();
            if (acidBlockState.m_60734_() instanceof LiquidBlock) {
                // Only done for LiquidBlock states, since other blocks would not carry this
                // property.
                acidBlockState = acidBlockState.m_61124_(LiquidBlock.f_54688_, 0);
            }
            blockElement(acidBlockState)
                .atLocal(0.0, 0.0, 0.0)
                .scale(23.0)
                .render(graphics);
        }
        
        matrixStack.m_85849_();
    }
}
