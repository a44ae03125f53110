// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.common;

import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public class Tags {
    public static class Items {
        public static final TagKey<Item> ORES = new TagKey<>(new ResourceLocation("forge", "ores"));
    }
}
