/*
 * Adds two behaviours to Create kinetic block entities. On the server, each tick of a drill facing
 * a Blocks.f_50752_ block that touches acid solution adds one to a counter, and once the counter
 * reaches a speed-based limit the block is removed, with a 75% chance of dropping a
 * Blocks.f_50752_ item. The two unique fields carry the target and its progress from tick to tick.
 * For hand cranks, the computed stress capacity is replaced by ParasiteCrankHandler's value
 * whenever that value is not negative.
 */
package org.evsazo.epca_drive.mixin;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.crank.HandCrankBlockEntity;
import com.simibubi.create.content.kinetics.drill.DrillBlock;
import com.simibubi.create.content.kinetics.drill.DrillBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.evsazo.epca_drive.events.ParasiteCrankHandler;

// 使用Mixin来修改DrillBlockEntity中的钻头破坏逻辑
@Mixin(KineticBlockEntity.class)
public class KineticBlockEntityMixin {

    /**
     * Target currently being broken, or null when none is; the progress below counts only for this
     * position.
     */
    @Unique
    private BlockPos acidBedrockBreakingPos = null;

    @Unique
    private int acidBedrockBreakingProgress = 0;

    // 钻头Tick处理：强制钻头破坏酸性环境下的基岩
    @Inject(method = "tick", at = @At("HEAD"), remap = false)
    private void onTick(CallbackInfo ci) {
        // The mixin applies to every KineticBlockEntity, so anything that is not a drill returns
        // at once.
        if (!((Object) this instanceof DrillBlockEntity self)) {
            return;
        }
        Level level = self.m_58904_();
        if (level == null || level.f_46443_) {
            return; // 客户端不处理
        }

        BlockPos drillPos = self.m_58899_();
        BlockState drillState = self.m_58900_();
        if (!(drillState.m_60734_() instanceof DrillBlock)) {
            return;
        }

        // 获取钻头朝向
        Direction facing = drillState.m_61143_(DrillBlock.FACING);
        // The target is the block directly in front of the drill along its FACING direction.
        BlockPos targetPos = drillPos.m_121945_(facing);
        BlockState targetState = level.m_8055_(targetPos);

        // 检查目标是否是基岩
        float speed = self.getSpeed();
        boolean isAcidBedrock = targetState.m_60734_() == Blocks.f_50752_ && hasAcidContact(level, targetPos);
        // Speed is taken as an absolute value, so both spin directions work, provided it is at
        // least 0.1.
        boolean shouldBreakBedrock = isAcidBedrock && Math.abs(speed) >= 0.1f;

        if (shouldBreakBedrock) {
            // 检查是否正在破坏同一个方块
            if (acidBedrockBreakingPos == null || !acidBedrockBreakingPos.equals(targetPos)) {
                // 开始破坏新目标
                acidBedrockBreakingPos = targetPos;
                acidBedrockBreakingProgress = 0;
            }

            // 计算所需时间：基础2560游戏刻除以转速
            int requiredTicks = (int) (2560.0 / Math.abs(speed));

            // requiredTicks is recomputed every tick as 2560 / |speed|, truncated: 32 gives 80
            // ticks and 256 gives 10; a mid-way speed change rescales the goal but keeps progress.
            acidBedrockBreakingProgress++;

            // 检查是否完成破坏
            if (acidBedrockBreakingProgress >= requiredTicks) {
                // 破坏基岩，75%掉落
                level.m_46961_(targetPos, false);

                // The drop is spawned at the block centre when the random float is below 0.75, the
                // 75% chance the existing comment names.
                if (level.f_46441_.m_188501_() < 0.75f) {
                    ItemStack bedrockStack = new ItemStack(Blocks.f_50752_);
                    ItemEntity itemEntity = new ItemEntity(
                            level,
                            targetPos.m_123341_() + 0.5,
                            targetPos.m_123342_() + 0.5,
                            targetPos.m_123343_() + 0.5,
                            bedrockStack
                    );
                    level.m_7967_(itemEntity);
                }

                // 重置状态
                acidBedrockBreakingProgress = 0;
                acidBedrockBreakingPos = null;
            }
        } else {
            // 不在破坏酸性基岩，重置进度
            acidBedrockBreakingProgress = 0;
            // Any tick without a valid target, such as a stopped drill, a changed block or acid
            // gone, clears progress, so breaking must go on without a break.
            acidBedrockBreakingPos = null;
        }
    }

    // 检查基岩是否与酸液接触
    @Unique
    private boolean hasAcidContact(Level level, BlockPos pos) {
        // Checks all six neighbours; only a fluid registered as epca:acid_solution or
        // epca:flowing_acid_solution counts, and the first match ends the search.
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.m_121945_(dir);
            FluidState neighborFluid = level.m_6425_(neighborPos);
            if (!neighborFluid.m_76178_()) {
                // 检查是否是酸液
                ResourceLocation fluidId = ForgeRegistries.FLUIDS.getKey(neighborFluid.m_76152_());
                if (fluidId != null) {
                    String fluidIdStr = fluidId.toString();
                    if ("epca:acid_solution".equals(fluidIdStr) || "epca:flowing_acid_solution".equals(fluidIdStr)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 手摇机应力容量
    @Inject(method = "calculateAddedStressCapacity", at = @At("RETURN"), cancellable = true, remap = false)
    private void onCalculateAddedStressCapacity(CallbackInfoReturnable<Float> cir) {
        // Injected at RETURN, so Create's computed capacity is already in cir; it is only replaced
        // on the server with a non-null level and a non-negative custom value.
        KineticBlockEntity self = (KineticBlockEntity) (Object) this;

        // 检查是否为手摇机
        if (self instanceof HandCrankBlockEntity) {
            Level level = self.m_58904_();
            BlockPos pos = self.m_58899_();
            if (level != null && !level.f_46443_) {
                float customCapacity = ParasiteCrankHandler.getCustomStressCapacity(level, pos);
                if (customCapacity >= 0) {
                    cir.setReturnValue(customCapacity);
                }
            }
        }
    }
}
