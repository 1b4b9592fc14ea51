// Stand-in for Forge: the list of loaded mods that the loader built.
package net.minecraftforge.fml;

import java.lang.annotation.Annotation;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.forgespi.language.IModFileInfo;
import org.objectweb.asm.Type;

public class ModList {
    private static ModList instance;
    private final Set<String> mods;
    private final List<Path> roots;
    private final Map<String, List<String>> annotated;
    private final Map<String, Path> modRoots;

    ModList(Set<String> mods, List<Path> roots, Map<String, List<String>> annotated, Map<String, Path> modRoots) {
        this.mods = mods;
        this.roots = roots;
        this.annotated = annotated;
        this.modRoots = modRoots;
    }

    public static ModList get() {
        return instance;
    }

    static void set(ModList list) {
        instance = list;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }

    /** The classes of the mod files that carry the annotation, as the loader's scan found them. */
    public List<String> getAnnotatedClasses(Class<? extends Annotation> annotation) {
        return annotated.getOrDefault(Type.getDescriptor(annotation), List.of());
    }

    /** The mod file (a folder here) that the mod was loaded from. */
    public IModFileInfo getModFileById(String modId) {
        Path root = modRoots.get(modId);
        return root == null ? null : () -> path -> root.resolve(String.join("/", path));
    }

    /** The folders the mod files were loaded from, which hold their resources and data. */
    public List<Path> getRoots() {
        return roots;
    }
}
