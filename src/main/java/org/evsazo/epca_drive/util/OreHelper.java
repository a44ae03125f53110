/*
 * Picks a random ore item. The first call scans the item registry into a shared static list, and
 * each later call draws one entry uniformly from that list. The RandomSource overload seeds a
 * java.util.Random and delegates to the Random version.
 */
package org.evsazo.epca_drive.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

public class OreHelper {
    private static List<Item> ORE_CACHE = null;

    public static ItemStack getRandomOre(Random random) {
        initCache();
        // An empty list falls back to a stack of Blocks.f_50069_, since nextInt(0) would throw.
        if (ORE_CACHE.isEmpty()) return new ItemStack(Blocks.f_50069_);
        
        Item ore = ORE_CACHE.get(random.nextInt(ORE_CACHE.size()));
        return new ItemStack(ore);
    }

    // Collects every registered item tagged as an ore, once.
    private static void initCache() {
        // A non-null list means the scan already ran, even if it found nothing, so the scan is
        // never repeated.
        if (ORE_CACHE != null) return;
        ORE_CACHE = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS) {
            if (item.m_204114_().m_203656_(Tags.Items.ORES)) {
                ORE_CACHE.add(item);
            }
        }
    }
    
    public static ItemStack getRandomOre(RandomSource random) {
        // Each call builds a fresh Random, seeded with the value returned by random.m_188505_().
        return getRandomOre(new Random(random.m_188505_()));
    }
}
