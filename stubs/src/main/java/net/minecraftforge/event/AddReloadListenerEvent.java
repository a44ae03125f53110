// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.server.packs.resources.*;
import net.minecraftforge.eventbus.api.*;

public class AddReloadListenerEvent extends Event {
    private final List<ResourceManagerReloadListener> listeners = new ArrayList<>();

    /**
     * Accepts only ResourceManagerReloadListener here; Forge takes any PreparableReloadListener.
     */
    public void addListener(ResourceManagerReloadListener listener) { listeners.add(listener); }
    public List<ResourceManagerReloadListener> getListeners() { return listeners; }
}
