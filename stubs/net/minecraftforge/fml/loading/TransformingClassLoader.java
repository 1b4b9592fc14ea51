// Stand-in for Forge's launcher: the class loader that weaves the mods' mixins into game and mod classes as they load.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Child-first: it defines every class itself, passed through the mixin transformer, except the JDK, the mixin
 * library, ASM and this launcher, which stay with the parent. Tests use it as the system class loader; the
 * starts re-launch themselves in it.
 */
public class TransformingClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "net.minecraftforge.fml.loading.TransformingClassLoader",
            "net.minecraftforge.fml.loading.HostMixinService", "net.minecraftforge.fml.loading.GlobalProperties"};
    private static final Pattern MIXIN_CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");
    private static TransformingClassLoader instance;
    /** The side whose client or server mixins apply; the tests, which start the client, keep CLIENT. */
    private static MixinEnvironment.Side side = MixinEnvironment.Side.CLIENT;

    static {
        registerAsParallelCapable();
    }

    private IMixinTransformer transformer;

    public TransformingClassLoader(ClassLoader parent) {
        super("transforming", parent);
        instance = this;
    }

    static TransformingClassLoader get() {
        return instance;
    }

    /** Runs the main class of the side in this loader, unless it already runs there. Returns false when it did not. */
    public static boolean relaunch(Class<?> main, MixinEnvironment.Side mainSide, String[] args) throws ReflectiveOperationException {
        if (main.getClassLoader() instanceof TransformingClassLoader) {
            return false;
        }
        side = mainSide;
        TransformingClassLoader loader = new TransformingClassLoader(main.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        Method start = loader.loadClass(main.getName()).getMethod("main", String[].class);
        start.invoke(null, (Object) args);
        return true;
    }

    /** Boots mixin for the side and adds the mixin configs that the mods.toml files name, before the first class is woven. */
    private synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(side);
            try {
                for (URL toml : Collections.list(getParent().getResources("META-INF/mods.toml"))) {
                    try (InputStream in = toml.openStream()) {
                        Matcher config = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        while (config.find()) {
                            Mixins.addConfiguration(config.group(1));
                        }
                    }
                }
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            transformer = ((HostMixinService) MixinService.getService()).createTransformer();
        }
        return transformer;
    }

    byte[] readClass(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes;
                try {
                    bytes = transformer().transformClassBytes(name, name, readClass(name));
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}
