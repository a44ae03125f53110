/*
 * Holds the item register for the "epca_drive" namespace; nothing is added to it here.
 */
package org.evsazo.epca_drive.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "epca_drive");
}
