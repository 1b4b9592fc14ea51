// Stand-in for Forge's launcher: the physical side the game runs on, set by the loader.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Writable here, unlike Forge's final field.
     */
    public static Dist dist;
}
