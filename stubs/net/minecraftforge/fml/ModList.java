// Stand-in for Forge: the list of loaded mods that the loader built.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

public class ModList {
    private static ModList instance;
    private final Set<String> mods;
    private final List<Path> roots;

    ModList(Set<String> mods, List<Path> roots) {
        this.mods = mods;
        this.roots = roots;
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

    /** The folders the mod files were loaded from, which hold their resources and data. */
    public List<Path> getRoots() {
        return roots;
    }
}
