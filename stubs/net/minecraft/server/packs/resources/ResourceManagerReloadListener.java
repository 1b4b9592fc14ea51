// Stand-in for Minecraft: a reload listener that does its work at once with the loaded data.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void m_6213_(ResourceManager resources);
}
