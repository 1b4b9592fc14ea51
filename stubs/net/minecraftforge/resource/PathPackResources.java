// Stand-in for Forge: a pack whose files lie under a folder.
package net.minecraftforge.resource;

import java.nio.file.Path;

import net.minecraft.server.packs.PackResources;

public class PathPackResources implements PackResources {
    private final String packId;
    private final Path source;

    public PathPackResources(String packId, boolean isBuiltin, Path source) {
        this.packId = packId;
        this.source = source;
    }

    @Override
    public Path root() {
        return source;
    }
}
