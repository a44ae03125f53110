// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public class Block extends BlockBehaviour implements ItemLike {
    private final BiFunction<BlockPos, BlockState, BlockEntity> blockEntity;
    private BlockState defaultState = new BlockState(this, Map.of());
    public Item item;

    public Block(Properties properties) { this(properties, null); }

    public Block(Properties properties, BiFunction<BlockPos, BlockState, BlockEntity> blockEntity) {
        super(properties);
        this.blockEntity = blockEntity;
    }

    protected void registerDefaultState(BlockState state) { defaultState = state; }
    public BlockState defaultBlockState() { return defaultState; }
    public FluidState fluidState(BlockState state) { return Fluids.EMPTY.m_76145_(); }
    /**
     * Any block built with a factory gives a block entity; in Minecraft only EntityBlock
     * implementations do.
     */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return blockEntity == null ? null : blockEntity.apply(pos, state); }
    @Override public Item asItem() { return item == null ? Items.AIR : item; }
    @Override public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}
