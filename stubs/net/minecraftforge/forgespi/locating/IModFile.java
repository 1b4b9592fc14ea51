// Stand-in for Forge: a mod file, whose resources are found by path.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    Path findResource(String... path);
}
