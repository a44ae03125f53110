// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceLocation name) { key = new ResourceKey<>(new ResourceLocation("root"), name); }

    /**
     * This stub never freezes and accepts every registration, while Minecraft's registries throw
     * once frozen.
     */
    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public ResourceKey<Registry<T>> key() { return key; }
    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation keyOf(T value) { return byValue.get(value); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Map<ResourceLocation, T> entries() { return byId; }
    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
