// Stand-in for Minecraft: something that reloads from the data packs.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
}
