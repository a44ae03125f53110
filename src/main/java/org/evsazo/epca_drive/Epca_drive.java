/*
 * Bootstraps the mod. The constructor hooks the event handlers and deferred registries onto the
 * Forge and mod event buses. A reload listener loads the parasite crank configs along with the
 * data packs. Fan processing types are initialised from the registry event, not at construction.
 */
package org.evsazo.epca_drive;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.evsazo.epca_drive.data.ParasiteCrankConfigManager;
import org.evsazo.epca_drive.events.FanFireExplosionHandler;
import org.evsazo.epca_drive.events.ParasiteCrankHandler;
import org.evsazo.epca_drive.events.SoulFirePurificationAutomation;
import org.evsazo.epca_drive.fluid.ModBiomassBlocks;
import org.evsazo.epca_drive.fluid.ModBiomassFluid;
import org.evsazo.epca_drive.item.ModItems;
import org.evsazo.epca_drive.processing.EDFanProcessingTypes;
import org.evsazo.epca_drive.processing.EDRecipeSerializers;
import org.evsazo.epca_drive.registry.EDRecipeTypes;

@Mod("epca_drive")
public class Epca_drive {
    public static final String MODID = "epca_drive";

    public Epca_drive() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registering the instance lets its own @SubscribeEvent method get reload events. The
        // three handler classes are registered as classes, so only their static subscriber methods
        // are hooked up.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(ParasiteCrankHandler.class);
        MinecraftForge.EVENT_BUS.register(SoulFirePurificationAutomation.class);
        MinecraftForge.EVENT_BUS.register(FanFireExplosionHandler.class);

        // onRegister runs for each RegisterEvent fired on the mod bus, so
        // EDFanProcessingTypes.init is called once per such event, not once overall.
        modEventBus.addListener(Epca_drive::onRegister);

        // Each deferred register has to be attached to the mod bus here, during construction, or
        // its entries never get registered.
        EDRecipeTypes.register(modEventBus);
        EDRecipeSerializers.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBiomassFluid.FLUID_TYPES.register(modEventBus);
        ModBiomassFluid.FLUIDS.register(modEventBus);
        ModBiomassBlocks.BLOCKS.register(modEventBus);

    }

    public static void onRegister(RegisterEvent event) {
        EDFanProcessingTypes.init();
    }

    /**
     * Builds an id under this mod's namespace; for example, asResource("x") gives epca_drive:x.
     */
    public static ResourceLocation asResource(String path) {
        return new ResourceLocation(MODID, path);
    }

    /**
     * A new manager is added on every reload event, but its configs live in a static map, so every
     * instance clears and fills the same shared state.
     */
    @SubscribeEvent
    public void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new ParasiteCrankConfigManager());
    }
}
