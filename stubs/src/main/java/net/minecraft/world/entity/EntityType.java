// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.entity;

import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public class EntityType<T extends Entity> {
    /**
     * Types keep only a display name here; Minecraft's also carry a factory, category and size.
     */
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", "Zombie");
    public static final EntityType<LivingEntity> VILLAGER = register("villager", "Villager");
    public static final EntityType<Entity> PLAYER = register("player", "Player");
    public static final EntityType<Entity> ITEM = register("item", "Item");

    private final String name;

    public EntityType(String name) { this.name = name; }

    public String name() { return name; }

    private static <T extends Entity> EntityType<T> register(String id, String name) {
        EntityType<T> type = new EntityType<>(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }
}
