// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_()));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_()));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50084_ = register("soul_fire", new Block(Properties.m_284310_().m_60910_()));
    /**
     * Campfires have no collision here, while Minecraft's campfire keeps its collision shape.
     */
    public static final Block f_50683_ = register("campfire", new CampfireBlock(Properties.m_284310_().m_60910_()));
    public static final Block f_50684_ = register("soul_campfire", new CampfireBlock(Properties.m_284310_().m_60910_()));
    public static final Block LAVA = register("lava", new LiquidBlock(() -> Fluids.f_76195_, Properties.m_284310_().m_60910_().m_278788_()));

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
