/*
 * Registers the acidizing and soul_fire_purification fan types in Create's fan processing type
 * registry from a static initializer. Calling the empty init method loads the class, which runs
 * those registrations once, so init must be called before either type is looked up.
 */
package org.evsazo.epca_drive.processing;

import com.simibubi.create.api.registry.CreateBuiltInRegistries;

import net.minecraft.core.Registry;

import org.evsazo.epca_drive.Epca_drive;

public class EDFanProcessingTypes {

    static {
        Registry.m_122965_(CreateBuiltInRegistries.FAN_PROCESSING_TYPE,
                Epca_drive.asResource("acidizing"), new AcidProcessingType());
        Registry.m_122965_(CreateBuiltInRegistries.FAN_PROCESSING_TYPE,
                Epca_drive.asResource("soul_fire_purification"), new SoulFirePurificationType());
    }

    public static void init() {
    }
}
