// Stand-in for EPCA: holds only what epca_drive needs.
package org.evsazo.epca.impl.overworld.registry;

import net.minecraft.world.effect.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

public class ModEffects {
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "epca");

    public static final RegistryObject<MobEffect> CORROSIVE = EFFECTS.register("corrosive", MobEffect::new);
    public static final RegistryObject<MobEffect> COTH = EFFECTS.register("coth", MobEffect::new);

    public static void register(IEventBus bus) { EFFECTS.register(bus); }
}
