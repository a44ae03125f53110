// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.item;

import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.*;

public class Items {
    public static final Item AIR = register("air", new Item(), Blocks.AIR);
    public static final Item STONE = register("stone", new Item(), Blocks.f_50069_);
    public static final Item f_41829_ = register("bedrock", new Item(), Blocks.f_50752_);
    public static final Item f_42446_ = register("bucket", new Item().stacksTo(16), null);
    public static final Item APPLE = register("apple", new Item().food(), null);
    /**
     * Cobblestone, gravel and the ores get no block here, though Minecraft registers them as block
     * items.
     */
    public static final Item COBBLESTONE = register("cobblestone", new Item(), null);
    public static final Item GRAVEL = register("gravel", new Item(), null);
    public static final Item IRON_INGOT = register("iron_ingot", new Item(), null);
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(), null);
    public static final Item COAL_ORE = register("coal_ore", new Item(), null);
    public static final Item IRON_ORE = register("iron_ore", new Item(), null);
    public static final Item GOLD_ORE = register("gold_ore", new Item(), null);
    public static final Item DIAMOND_ORE = register("diamond_ore", new Item(), null);

    private static Item register(String id, Item item, Block block) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        if (block != null) block.item = item;
        return item;
    }
}
