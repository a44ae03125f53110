// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public class ForgeRegistry<V> extends Registry<V> implements IForgeRegistry<V> {
    private final ResourceLocation defaultKey;

    public ForgeRegistry(String name, String defaultKey) {
        super(new ResourceLocation(name));
        this.defaultKey = defaultKey == null ? null : new ResourceLocation(defaultKey);
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key(); }
    @Override public void register(ResourceLocation key, V value) { Registry.m_122965_(this, key, value); }

    @Override
    public V getValue(ResourceLocation key) {
        V value = get(key);
        return value != null || defaultKey == null ? value : get(defaultKey);
    }

    @Override
    public ResourceLocation getKey(V value) {
        ResourceLocation key = keyOf(value);
        return key != null ? key : defaultKey;
    }
}
