// Stand-in for Forge: runs code only on the physical side it belongs to.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (ModLoader.side() == dist) {
            toRun.get().run();
        }
    }
}
