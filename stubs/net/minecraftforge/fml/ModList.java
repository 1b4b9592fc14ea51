// Stand-in for Forge: the list of loaded mods that the loader built.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class ModList {
    private static ModList instance;
    private final Set<String> mods;
    private final List<Path> roots;
    private final Map<String, Path> files;

    ModList(Set<String> mods, List<Path> roots, Map<String, Path> files) {
        this.mods = mods;
        this.roots = roots;
        this.files = files;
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
