// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.eventbus.api;

import java.util.function.*;

public interface IEventBus {
    void register(Object target);
    <T extends Event> void addListener(Consumer<T> consumer);
    boolean post(Event event);
}
