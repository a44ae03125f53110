// Stand-in for EEJ: holds only what epca_drive needs.
package org.evsazo.eej.impl.recipe;

import net.minecraft.util.*;
import net.minecraft.world.item.*;

public record SoulFireOutput(Item item, int count, float chance, int weight) {
    public ItemStack rollStack(RandomSource random) { return new ItemStack(item, count); }
}
