// Stand-in for EEJ: holds only what epca_drive needs.
package org.evsazo.eej.api;

import net.minecraft.world.item.*;

public interface AltarItemContainer {
    boolean hasItem();
    ItemStack getItem();
    void clearItem();
}
