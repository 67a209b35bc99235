// Host stand-in: the mod loader. It finds META-INF/mods.toml on the class path, reads the mod id,
// finds the @Mod class and every @Mod.EventBusSubscriber class of that class-path entry, registers
// the subscribers on the bus they name (skipping those for another Dist), constructs the mod, then
// posts the registration events (blocks, items, entity types, enchantments, creative tabs),
// initializes the items' client extensions, and posts attribute creation, common setup and, on the
// client, the layer and renderer registration events, all on the mod bus.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class ModLoader {
    /** This process is a client playing a single-player world. */
    public static final Dist DIST = Dist.CLIENT;

    /**
     * Only lines of the form modId = "..." inside a [[mods]] section are read, by this regex.
     * Forge instead parses the whole mods.toml with a TOML parser.
     */
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();
    private static final Map<Item, IClientItemExtensions> CLIENT_ITEM_EXTENSIONS = new HashMap<>();
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYER_DEFINITIONS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERER_PROVIDERS = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** Loads every mod on the class path once; later calls do nothing. */
    public static synchronized void load() {
        if (!MODS.isEmpty()) {
            return;
        }
        try {
            for (URL toml : java.util.Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                String text;
                try (InputStream in = toml.openStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                String section = "";
                for (String line : text.split("\\R")) {
                    line = line.strip();
                    Matcher matcher = MOD_ID.matcher(line);
                    if (line.startsWith("[")) {
                        section = line;
                    } else if (section.equals("[[mods]]") && matcher.matches()) {
                        MOD_IDS.add(matcher.group(1));
                        loadMod(matcher.group(1), root);
                    }
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mods", e);
        }
    }

    private static void loadMod(String modId, Path root) throws IOException, ReflectiveOperationException {
        IEventBus modBus = new EventBus();
        Class<?> modClass = null;
        for (Class<?> type : classesOf(root)) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = type;
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // DIST is fixed to CLIENT in this stub. Forge takes the dist from the running
            // environment, so here subscribers that name only the dedicated server are always
            // skipped.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(DIST)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod class for " + modId);
        }
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        MODS.put(modId, modClass.getDeclaredConstructor().newInstance());
        FMLJavaModLoadingContext.setCurrent(null);

        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            modBus.post(new RegisterEvent(registry));
        }
        ForgeRegistries.ITEMS.entries().forEach((id, item) -> {
            if (id.getNamespace().equals(modId)) {
                item.initializeClient(extensions -> CLIENT_ITEM_EXTENSIONS.put(item, extensions));
            }
        });
        modBus.post(new EntityAttributeCreationEvent(ATTRIBUTES));
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runQueuedWork();
        if (DIST == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(LAYER_DEFINITIONS));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(RENDERER_PROVIDERS));
        }
    }

    private static List<Class<?>> classesOf(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                // Every class file under the entry is loaded here, though not initialized, so that
                // its annotations can be read. Forge finds @Mod and @Mod.EventBusSubscriber by
                // scanning the class bytes without loading every class.
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    public static List<String> modIds() {
        return MOD_IDS;
    }

    public static Object mod(String modId) {
        return MODS.get(modId);
    }

    /** The attributes given for the type at attribute creation, or the base mob attributes. */
    public static AttributeSupplier attributes(EntityType<?> type) {
        AttributeSupplier attributes = ATTRIBUTES.get(type);
        return attributes != null ? attributes : Mob.m_21552_().m_22265_();
    }

    public static boolean hasAttributes(EntityType<?> type) {
        return ATTRIBUTES.containsKey(type);
    }

    public static IClientItemExtensions clientExtensions(Item item) {
        return CLIENT_ITEM_EXTENSIONS.getOrDefault(item, IClientItemExtensions.DEFAULT);
    }

    public static Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions() {
        return LAYER_DEFINITIONS;
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders() {
        return RENDERER_PROVIDERS;
    }
}
