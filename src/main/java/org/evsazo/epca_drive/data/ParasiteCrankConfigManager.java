/*
 * Loads per-entity parasite crank settings from JSON files under parasite_crank_config and serves
 * them by entity type id. Each reload clears the shared static map and refills it file by file.
 * getConfig falls back to a default of range 3, 0 concurrent cranks and 8.0 stress capacity when
 * an entity type has no entry.
 */
package org.evsazo.epca_drive.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class ParasiteCrankConfigManager implements ResourceManagerReloadListener {
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Keys are the top-level JSON keys exactly as written, and getConfig looks them up by the full
     * namespaced registry id string, such as "minecraft:zombie". A key in any other form is never
     * found.
     */
    private static final Map<String, ParasiteCrankConfig> CONFIGS = new ConcurrentHashMap<>();
    private static final ParasiteCrankConfig DEFAULT_CONFIG = new ParasiteCrankConfig(3, 0, 8.0f);

    @Override
    public void m_6213_(ResourceManager resourceManager) {
        // Clearing first means entries dropped from the data packs disappear on reload. Until the
        // loop refills the map, lookups return only the default.
        CONFIGS.clear();

        // Only .json paths are read. When two files name the same entity, the file read later
        // overwrites the earlier one.
        for (var entry : resourceManager.m_214159_("parasite_crank_config", file -> file.m_135815_().endsWith(".json")).entrySet()) {
            ResourceLocation resourceLocation = entry.getKey();
            Resource resource = entry.getValue();
            try (InputStream stream = resource.m_215507_()) {
                // Any read or parse failure is swallowed by the empty catch, so a bad file is
                // skipped and loading moves on to the next file. Entries that file stored before
                // failing stay in the map.
                JsonElement element = GSON.fromJson(new InputStreamReader(stream), JsonElement.class);
                parseConfigs(element, resourceLocation);
            } catch (Exception ignored) {
            }
        }
    }

    private void parseConfigs(JsonElement element, ResourceLocation source) {
        if (!element.isJsonObject()) {
            return;
        }

        JsonObject root = element.getAsJsonObject();

        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            String entityId = entry.getKey();
            // A non-object value is skipped, so the file's other entries still load.
            if (!entry.getValue().isJsonObject()) continue;
            JsonObject configObj = entry.getValue().getAsJsonObject();

            // Each missing key falls back to its own default. For example, {"range": 5} gives
            // range 5, 0 max concurrent cranks and 8.0 stress capacity. A value that is present
            // but not numeric throws, which ends loading for that file.
            int range = configObj.has("range") ? configObj.get("range").getAsInt() : DEFAULT_CONFIG.range();
            int maxConcurrent = configObj.has("max_concurrent_cranks") ? configObj.get("max_concurrent_cranks").getAsInt() : DEFAULT_CONFIG.maxConcurrentCranks();
            float stressCapacity = configObj.has("stress_capacity") ? configObj.get("stress_capacity").getAsFloat() : DEFAULT_CONFIG.stressCapacity();

            CONFIGS.put(entityId, new ParasiteCrankConfig(range, maxConcurrent, stressCapacity));
        }
    }

    /**
     * The lookup goes by the entity's type id, so every entity of one type shares the same config.
     */
    public static ParasiteCrankConfig getConfig(LivingEntity entity) {
        String entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
        return CONFIGS.getOrDefault(entityId, DEFAULT_CONFIG);
    }

    public record ParasiteCrankConfig(int range, int maxConcurrentCranks, float stressCapacity) {}
}
