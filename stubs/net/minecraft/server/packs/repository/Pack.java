// Stand-in for Minecraft: a pack in the pack list; it is only made when its resources hold a pack.mcmeta.
package net.minecraft.server.packs.repository;

import java.nio.file.Files;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

/**
 * A pack is made only when a pack.mcmeta file sits at its root; the title, required flag, type,
 * position and source are dropped, though Minecraft's pack keeps them.
 */
public class Pack {
    private final String id;
    private final ResourcesSupplier resources;

    private Pack(String id, ResourcesSupplier resources) {
        this.id = id;
        this.resources = resources;
    }

    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        PackResources opened = resources.m_247679_(id);
        return opened.root() != null && Files.isRegularFile(opened.root().resolve("pack.mcmeta")) ? new Pack(id, resources) : null;
    }

    public String m_10446_() {
        return id;
    }

    public PackResources m_10445_() {
        return resources.m_247679_(id);
    }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources m_247679_(String id);
    }

    public enum Position {
        TOP, BOTTOM
    }
}
