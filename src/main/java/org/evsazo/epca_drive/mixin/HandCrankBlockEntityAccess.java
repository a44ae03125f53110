/*
 * Exposes HandCrankBlockEntity's turn method through a Mixin invoker, so other code can make a
 * crank turn forwards or backwards.
 */
package org.evsazo.epca_drive.mixin;

import com.simibubi.create.content.kinetics.crank.HandCrankBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(HandCrankBlockEntity.class)
public interface HandCrankBlockEntityAccess {
    @Invoker("turn")
    void invokeTurn(boolean backwards);
}
