// Stand-in for Forge: finds the mods on the class path, constructs them and posts the loading events, as FML does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private record Subscriber(String className, String modId, boolean modBus, Set<Dist> sides) {
    }

    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static Dist side;

    /** The physical side the mods were loaded for. */
    public static Dist side() {
        return side;
    }

    /** Loads every mod on the class path for the given side, with its client events on the client; a second call does nothing. */
    public static synchronized void load(Dist dist) {
        if (ModList.get() != null) {
            return;
        }
        side = dist;
        FMLEnvironment.dist = dist;
        Bootstrap.m_135870_();
        Map<String, String> mods = new LinkedHashMap<>();
        List<Subscriber> subscribers = new ArrayList<>();
        List<Path> roots = new ArrayList<>();
        Map<String, List<String>> annotated = new LinkedHashMap<>();
        Map<String, Path> modFiles = new LinkedHashMap<>();
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                roots.add(root);
                Matcher fileMod = MOD_ID.matcher(Files.readString(Path.of(toml.toURI())));
                String fileModId = fileMod.find() ? fileMod.group(1) : "";
                modFiles.putIfAbsent(fileModId, root);
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        scan(Files.readAllBytes(file), fileModId, mods, subscribers, annotated);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Set<String> loaded = new LinkedHashSet<>(List.of("minecraft", "forge"));
        loaded.addAll(mods.keySet());
        ModList.set(new ModList(loaded, roots, modFiles, annotated));
        for (Map.Entry<String, String> mod : mods.entrySet()) {
            IEventBus bus = new IEventBus();
            MOD_BUSES.put(mod.getKey(), bus);
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
            try {
                // Builds each mod in turn and throws at the first failure; FML collects
                // construction errors and reports them together.
                Class.forName(mod.getValue()).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + mod.getKey(), e);
            }
        }
        FMLJavaModLoadingContext.set(null);
        // Subscribers are registered only after every mod is built; FML registers each mod's
        // subscribers right after building that mod.
        for (Subscriber subscriber : subscribers) {
            // Forge-bus subscribers register whatever mod id they name; FML only injects those
            // whose mod id belongs to a loaded mod.
            IEventBus bus = subscriber.modBus() ? MOD_BUSES.get(subscriber.modId()) : MinecraftForge.EVENT_BUS;
            if (bus != null && subscriber.sides().contains(dist)) {
                try {
                    bus.register(Class.forName(subscriber.className()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        ForgeRegistries.ALL.forEach(registry -> postModBus(new RegisterEvent(registry)));
        // The inter-mod enqueue and process events that FML posts between setup and load complete
        // are never posted here.
        postModBus(new FMLCommonSetupEvent());
        // A dedicated server gets no server setup event here, unlike FML, which posts
        // FMLDedicatedServerSetupEvent on that side.
        if (dist == Dist.CLIENT) {
            postModBus(new FMLClientSetupEvent());
            postModBus(new RegisterColorHandlersEvent.Item(Minecraft.m_91087_().getItemColors()));
            postModBus(new EntityRenderersEvent.RegisterLayerDefinitions());
            postModBus(new EntityRenderersEvent.RegisterRenderers());
        }
        postModBus(new FMLLoadCompleteEvent());
        if (dist == Dist.CLIENT) {
            CreativeModeTab.buildAll();
        }
    }

    /** Posts an event on every mod's event bus, as FML does for the loading events. */
    public static void postModBus(Event event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
    }

    private static void scan(byte[] bytes, String fileModId, Map<String, String> mods, List<Subscriber> subscribers,
            Map<String, List<String>> annotated) {
        ClassReader reader = new ClassReader(bytes);
        String className = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                annotated.computeIfAbsent(descriptor, key -> new ArrayList<>()).add(className);
                if (MOD.equals(descriptor)) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            mods.put((String) value, className);
                        }
                    };
                }
                if (!SUBSCRIBER.equals(descriptor)) {
                    return null;
                }
                String[] modId = {fileModId};
                boolean[] modBus = {false};
                Set<Dist> sides = new LinkedHashSet<>();
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        modId[0] = (String) value;
                    }

                    @Override
                    public void visitEnum(String name, String descriptor, String value) {
                        modBus[0] = "MOD".equals(value);
                    }

                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String name, String descriptor, String value) {
                                sides.add(Dist.valueOf(value));
                            }
                        };
                    }

                    @Override
                    public void visitEnd() {
                        subscribers.add(new Subscriber(className, modId[0], modBus[0],
                                sides.isEmpty() ? Set.of(Dist.values()) : sides));
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
    }
}
