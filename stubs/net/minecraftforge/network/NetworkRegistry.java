// Stand-in for Forge: makes the mods' packet channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        // The version and the accepted-version predicates are dropped; Forge compares them with
        // the peer's when a connection is made.
        return new SimpleChannel(name);
    }

    /** Accepts the version, or a peer without the channel (a null version). */
    public static Predicate<String> acceptMissingOr(String version) {
        return remote -> remote == null || remote.equals(version);
    }
}
