// Stand-in for Minecraft: the files of a pack, under its root folder.
package net.minecraft.server.packs;

import java.nio.file.Path;

public interface PackResources {
    /** The folder that holds the pack's pack.mcmeta and data. */
    Path root();
}
