// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;
import java.util.function.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.javafmlmod.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        String modid() default "";
        Bus bus() default Bus.FORGE;

        enum Bus {
            FORGE, MOD;

            public Supplier<IEventBus> bus() {
                return this == FORGE ? () -> MinecraftForge.EVENT_BUS : () -> FMLJavaModLoadingContext.get().getModEventBus();
            }
        }
    }
}
