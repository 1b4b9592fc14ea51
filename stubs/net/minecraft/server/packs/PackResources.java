// Stand-in for Minecraft: the files of a pack, under its root folder.
package net.minecraft.server.packs;

import java.nio.file.Path;

public interface PackResources {
    Path root();
}
