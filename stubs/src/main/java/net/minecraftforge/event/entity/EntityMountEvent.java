// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraftforge.eventbus.api.*;

@Cancelable
public class EntityMountEvent extends EntityEvent {
    private final Entity mounted;
    private final Level level;
    private final boolean mounting;

    public EntityMountEvent(Entity mounting, Entity mounted, Level level, boolean isMounting) {
        super(mounting);
        this.mounted = mounted;
        this.level = level;
        this.mounting = isMounting;
    }

    public Entity getEntityMounting() { return getEntity(); }
    public Entity getEntityBeingMounted() { return mounted; }
    public Level getLevel() { return level; }
    public boolean isMounting() { return mounting; }
}
