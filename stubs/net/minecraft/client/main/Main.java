// Stand-in for Minecraft: the client main; the mods load for the client, then it joins an integrated server.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.TransformingClassLoader;
import org.spongepowered.asm.mixin.MixinEnvironment;

public class Main {
    /** Arguments as the server's; commands typed on standard input run on the integrated server, stop ends both. */
    public static void main(String[] args) throws ReflectiveOperationException, InterruptedException {
        if (TransformingClassLoader.relaunch(Main.class, MixinEnvironment.Side.CLIENT, args)) {
            return;
        }
        Minecraft minecraft = start(net.minecraft.server.Main.dataPacks(args));
        net.minecraft.server.Main.run(minecraft.getConnection().m_20194_(), minecraft::tick);
    }

    public static Minecraft start(List<Path> dataPacks) {
        Minecraft minecraft = new Minecraft();
        minecraft.join(net.minecraft.server.Main.start(Dist.CLIENT, dataPacks), "Player");
        return minecraft;
    }
}
