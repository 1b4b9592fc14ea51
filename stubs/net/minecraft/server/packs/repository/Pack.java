// Stand-in for Minecraft: a pack offered to the repository; it needs a pack.mcmeta at its root.
package net.minecraft.server.packs.repository;

import java.nio.file.Files;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class Pack {
    private final String id;
    private final boolean required;
    private final PackResources resources;

    private Pack(String id, boolean required, PackResources resources) {
        this.id = id;
        this.required = required;
        this.resources = resources;
    }

    /** The pack, or null when its resources hold no pack.mcmeta. */
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type,
            Position position, PackSource source) {
        PackResources opened = resources.open(id);
        return Files.isRegularFile(opened.root().resolve("pack.mcmeta")) ? new Pack(id, required, opened) : null;
    }

    public String m_10446_() {
        return id;
    }

    public boolean m_10449_() {
        return required;
    }

    public PackResources resources() {
        return resources;
    }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources open(String id);
    }

    public enum Position {
        TOP,
        BOTTOM
    }
}
