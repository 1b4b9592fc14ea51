// Stand-in for Minecraft: where a pack comes from.
package net.minecraft.server.packs.repository;

public class PackSource {
    public static final PackSource f_10527_ = new PackSource();
    public static final PackSource f_10528_ = new PackSource();
}
