// Stand-in for Forge's mod loader, a dedicated server and JEI's host, only what epca_drive needs: boots the mod found on the classpath, ticks it and reports.
package standin;

import com.google.gson.*;
import com.simibubi.create.*;
import com.simibubi.create.api.registry.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import mezz.jei.api.*;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import org.evsazo.eej.impl.registry.*;
import org.evsazo.epca.impl.fluid.*;
import org.evsazo.epca.impl.overworld.registry.*;
import org.objectweb.asm.*;

public final class Launcher {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final String JEI_PLUGIN = "Lmezz/jei/api/JeiPlugin;";
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";

    private static String modId;
    private static Map<String, Map<String, Map<String, Object>>> annotated;
    private static final List<String> reloadListeners = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        List<Path> packs = new ArrayList<>();
        int ticks = 20;
        for (String arg : args) {
            if (arg.matches("\\d+")) ticks = Integer.parseInt(arg);
            else packs.add(Path.of(arg));
        }
        MinecraftServer server = boot(packs);
        for (int i = 0; i < ticks; i++) server.tickServer();

        System.out.println("mod: " + modId);
        for (Registry<?> registry : registries()) {
            List<ResourceLocation> ids = registry.entries().keySet().stream().filter(id -> id.namespace().equals(modId)).toList();
            if (!ids.isEmpty()) System.out.println("registered in " + registry.key().location() + ": " + ids);
        }
        CreateBuiltInRegistries.FAN_PROCESSING_TYPE.entries().forEach((id, type) ->
                System.out.println("fan processing type " + id + " priority " + type.getPriority()));
        server.overworld().m_7465_().byType().forEach((type, recipes) ->
                System.out.println("recipes of " + type + ": " + recipes.stream().map(Recipe::m_6423_).toList()));
        System.out.println("reload listeners run: " + reloadListeners);
        for (String line : runJei(server)) System.out.println(line);
        // Loading each @Mixin target here is what lets the agent transform it and record it in
        // APPLIED.
        for (var annotations : annotated.values()) {
            for (Object target : (List<?>) annotations.getOrDefault(MIXIN, Map.of()).getOrDefault("value", List.of())) {
                Class.forName(((Type) target).getClassName());
            }
        }
        System.out.println("mixins applied to: " + Agent.APPLIED);
        System.out.println("ticks run: " + server.m_129921_());
    }

    // Loads the mod once (construct, subscribers, registries) and then (re)loads its data with the given data packs.
    public static synchronized MinecraftServer boot(List<Path> datapacks) throws Exception {
        URL modsToml = ClassLoader.getSystemResource("META-INF/mods.toml");
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        if (modId == null) load(root);
        return reload(datapacks);
    }

    private static List<Registry<?>> registries() {
        return List.of((Registry<?>) ForgeRegistries.BLOCKS, (Registry<?>) ForgeRegistries.FLUIDS, (Registry<?>) ForgeRegistries.ITEMS,
                (Registry<?>) ForgeRegistries.MOB_EFFECTS, (Registry<?>) ForgeRegistries.ENTITY_TYPES, (Registry<?>) ForgeRegistries.RECIPE_TYPES,
                (Registry<?>) ForgeRegistries.RECIPE_SERIALIZERS, CreateBuiltInRegistries.FAN_PROCESSING_TYPE, (Registry<?>) ForgeRegistries.FLUID_TYPES.get());
    }

    private static void load(Path root) throws Exception {
        annotated = scan(root);
        String modClass = null;
        for (var entry : annotated.entrySet()) {
            // Only one @Mod class is used; with several, the last in sorted file order wins,
            // unlike FML, which constructs each mod.
            if (entry.getValue().containsKey(MOD)) {
                modClass = entry.getKey();
                modId = (String) entry.getValue().get(MOD).get("value");
            }
        }
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        Class.forName(modClass).getConstructor().newInstance();
        for (var entry : annotated.entrySet()) {
            Map<String, Object> subscriber = entry.getValue().get(SUBSCRIBER);
            // The sides in value are not read, so client-only subscribers are registered too,
            // unlike Forge; without bus the Forge bus is used, as in Forge.
            if (subscriber == null || !modId.equals(subscriber.getOrDefault("modid", modId))) continue;
            IEventBus bus = "MOD".equals(subscriber.get("bus")) ? modBus : MinecraftForge.EVENT_BUS;
            bus.register(Class.forName(entry.getKey(), true, ClassLoader.getSystemClassLoader()));
        }

        // Host content: what Minecraft, Create, EPCA and EEJ register before the mod's own registry events.
        List.of(Blocks.AIR, Items.AIR, Fluids.EMPTY, EntityType.ZOMBIE);
        // Only these four items are in forge:ores here; in the game, tags come from data packs.
        for (Item ore : List.of(Items.COAL_ORE, Items.IRON_ORE, Items.GOLD_ORE, Items.DIAMOND_ORE)) ore.m_204114_().bindTag(Tags.Items.ORES);
        IEventBus hostBus = new EventBus();
        AllBlocks.register(hostBus);
        AllRecipeTypes.register(hostBus);
        ModFluids.register(hostBus);
        ModItems.register(hostBus);
        ModEffects.register(hostBus);
        EejBlocks.register(hostBus);
        EejRecipes.register(hostBus);
        // Every host registry is filled before the mod's events start, whereas Forge posts each
        // registry's event to all mods before moving to the next.
        for (IEventBus bus : List.of(hostBus, modBus)) {
            for (Registry<?> registry : registries()) bus.post(new RegisterEvent(registry));
        }
    }

    private static MinecraftServer reload(List<Path> datapacks) throws Exception {
        List<Path> packs = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("data"))) {
            // Only directory entries count, so data inside jars on the classpath is not loaded,
            // unlike the game.
            if (url.getProtocol().equals("file")) packs.add(Path.of(url.toURI()).getParent());
        }
        packs.addAll(datapacks);
        ResourceManager resources = new ResourceManager(packs);
        RecipeManager recipes = new RecipeManager();
        for (var entry : resources.m_214159_("recipes", id -> id.path().endsWith(".json")).entrySet()) {
            JsonObject json = read(entry.getValue());
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (serializer == null) continue;
            String path = entry.getKey().path();
            // The id drops recipes/ (8 characters) and .json (5), so recipes/foo/bar.json becomes
            // foo/bar. Forge conditions go unchecked, and a parse error aborts the reload where
            // the game would log it and skip the recipe.
            recipes.add(serializer.fromJson(new ResourceLocation(entry.getKey().namespace(), path.substring(8, path.length() - 5)), json));
        }
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        // Each listener runs once, in order, on this thread, instead of through the game's staged
        // reload.
        for (ResourceManagerReloadListener listener : event.getListeners()) {
            listener.m_6213_(resources);
            reloadListeners.add(listener.getClass().getName());
        }
        return new MinecraftServer(recipes);
    }

    private static JsonObject read(Resource resource) throws IOException {
        try (var reader = new InputStreamReader(resource.m_215507_())) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // Acts as JEI's host: runs each @JeiPlugin's registrations, then draws every category once per recipe.
    public static List<String> runJei(MinecraftServer server) throws Exception {
        Minecraft.m_91087_().f_91073_ = server.overworld();
        List<IRecipeCategory<?>> categories = new ArrayList<>();
        Map<RecipeType<?>, List<?>> recipes = new HashMap<>();
        Map<RecipeType<?>, List<ItemStack>> catalysts = new HashMap<>();
        for (var entry : annotated.entrySet()) {
            if (!entry.getValue().containsKey(JEI_PLUGIN)) continue;
            IModPlugin plugin = (IModPlugin) Class.forName(entry.getKey()).getConstructor().newInstance();
            plugin.registerCategories((IRecipeCategoryRegistration) added -> categories.addAll(List.of(added)));
            plugin.registerRecipes(new IRecipeRegistration() {
                // A second call for the same type replaces the list, whereas JEI adds to it.
                @Override public <T> void addRecipes(RecipeType<T> type, List<T> list) { recipes.put(type, list); }
            });
            plugin.registerRecipeCatalysts((IRecipeCatalystRegistration) (stack, types) -> {
                for (RecipeType<?> type : types) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(stack);
            });
        }
        List<String> report = new ArrayList<>();
        for (IRecipeCategory<?> category : categories) {
            List<?> list = recipes.getOrDefault(category.getRecipeType(), List.of());
            report.add("jei category " + category.getRecipeType().getUid() + " (" + category.getTitle().getString() + "): "
                    + list.size() + " recipes, catalysts " + catalysts.get(category.getRecipeType()));
            for (Object recipe : list) report.add("  drew " + draw(category, recipe).drawn);
        }
        return report;
    }

    @SuppressWarnings("unchecked")
    public static <T> GuiGraphics draw(IRecipeCategory<T> category, Object recipe) {
        GuiGraphics graphics = new GuiGraphics();
        category.draw((T) recipe, graphics, 0, 0);
        return graphics;
    }

    // Reads class-level annotations from the class files under root without loading the classes.
    private static Map<String, Map<String, Map<String, Object>>> scan(Path root) throws IOException {
        Map<String, Map<String, Map<String, Object>>> found = new LinkedHashMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String name;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.name = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        Map<String, Object> values = new HashMap<>();
                        found.computeIfAbsent(name, n -> new HashMap<>()).put(descriptor, values);
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override public void visit(String key, Object value) { values.put(key, value); }
                            @Override public void visitEnum(String key, String descriptor, String value) { values.put(key, value); }

                            @Override
                            public AnnotationVisitor visitArray(String key) {
                                List<Object> items = new ArrayList<>();
                                values.put(key, items);
                                return new AnnotationVisitor(Opcodes.ASM9) {
                                    @Override public void visit(String unused, Object value) { items.add(value); }
                                };
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        return found;
    }
}
