// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.fluids;

import java.util.function.*;
import net.minecraftforge.client.extensions.common.*;

public class FluidType {
    private final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }

    public String getDescriptionId() { return properties.descriptionId; }
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    public static final class Properties {
        private String descriptionId;
        private int density = 1000, viscosity = 1000, temperature = 300, lightLevel;
        private boolean canConvertToSource, canDrown = true, canSwim = true, canPushEntity = true, supportsBoating;
        private double motionScale = 0.014;

        private Properties() {}

        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String id) { descriptionId = id; return this; }
        public Properties density(int value) { density = value; return this; }
        public Properties viscosity(int value) { viscosity = value; return this; }
        public Properties temperature(int value) { temperature = value; return this; }
        public Properties canConvertToSource(boolean value) { canConvertToSource = value; return this; }
        public Properties canDrown(boolean value) { canDrown = value; return this; }
        public Properties canSwim(boolean value) { canSwim = value; return this; }
        public Properties canPushEntity(boolean value) { canPushEntity = value; return this; }
        public Properties supportsBoating(boolean value) { supportsBoating = value; return this; }
        public Properties lightLevel(int value) { lightLevel = value; return this; }
        public Properties motionScale(double value) { motionScale = value; return this; }
    }
}
