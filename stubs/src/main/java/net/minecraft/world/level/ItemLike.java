// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level;

import net.minecraft.world.item.*;

public interface ItemLike {
    Item asItem();
}
