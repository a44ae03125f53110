// Stand-in for Create 6: holds only what epca_drive needs.
package com.simibubi.create.api.registry;

import com.simibubi.create.content.kinetics.fan.processing.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class CreateBuiltInRegistries {
    public static final Registry<FanProcessingType> FAN_PROCESSING_TYPE = new Registry<>(new ResourceLocation("create", "fan_processing_type"));
}
