// Stand-in for Forge's Mixin bootstrap, only what epca_drive needs: a java agent applying the mixin configs named in its argument.
package standin;

import java.lang.instrument.*;
import java.lang.reflect.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;

public final class Agent {
    public static final Set<String> APPLIED = new ConcurrentSkipListSet<>();

    public static void premain(String agentArgs, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (String cfg : agentArgs.split(",")) {
            Mixins.addConfiguration(cfg.trim());
        }
        // gotoPhase is not public in Mixin, hence reflection; the phases are entered in order,
        // INIT then DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.factory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || name.startsWith("java/") || name.startsWith("jdk/")
                        || name.startsWith("sun/") || name.startsWith("org/spongepowered/")) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(dotted, dotted, bytes);
                    // Classes whose bytes changed go into APPLIED, which the launcher prints.
                    if (!Arrays.equals(transformed, bytes)) APPLIED.add(dotted);
                    return transformed;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
