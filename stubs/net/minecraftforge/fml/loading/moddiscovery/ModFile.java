// Stand-in for Forge: a mod file, here the folder its mods.toml lies in.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

public class ModFile {
    private final Path root;

    public ModFile(Path root) {
        this.root = root;
    }

    /** The path of a file or folder inside the mod file. */
    public Path findResource(String... path) {
        return root.resolve(String.join("/", path));
    }
}
