// Stand-in for Forge: the list of loaded mods that the loader built.
package net.minecraftforge.fml;

import java.lang.annotation.Annotation;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import org.objectweb.asm.Type;

public class ModList {
    private static ModList instance;
    private final Set<String> mods;
    private final List<Path> roots;
    private final Map<String, Path> files;
    private final Map<String, List<String>> annotated;

    ModList(Set<String> mods, List<Path> roots, Map<String, Path> files, Map<String, List<String>> annotated) {
        this.mods = mods;
        this.roots = roots;
        this.files = files;
        this.annotated = annotated;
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

    /** The file of the mod whose mods.toml names it first; null for an unknown mod. */
    public ModFileInfo getModFileById(String modId) {
        Path root = files.get(modId);
        return root == null ? null : new ModFileInfo(new ModFile(root));
    }

    /** The folders the mod files were loaded from, which hold their resources and data. */
    public List<Path> getRoots() {
        return roots;
    }
}
