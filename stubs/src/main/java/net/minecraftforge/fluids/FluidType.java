// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.fluids;

import java.util.function.*;
import net.minecraftforge.client.extensions.common.*;

public class FluidType {
    /**
     * Every property is discarded, so none of the builder values below is stored, unlike Forge,
     * which keeps them.
     */
    public FluidType(Properties properties) {}

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    public static final class Properties {
        private Properties() {}

        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String id) { return this; }
        public Properties density(int value) { return this; }
        public Properties viscosity(int value) { return this; }
        public Properties temperature(int value) { return this; }
        public Properties canConvertToSource(boolean value) { return this; }
        public Properties canDrown(boolean value) { return this; }
        public Properties canSwim(boolean value) { return this; }
        public Properties canPushEntity(boolean value) { return this; }
        public Properties supportsBoating(boolean value) { return this; }
        public Properties lightLevel(int value) { return this; }
        public Properties motionScale(double value) { return this; }
    }
}
