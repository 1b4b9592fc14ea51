// Stand-in for Minecraft: something that offers packs to the pack list.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource {
    void m_7686_(Consumer<Pack> output);
}
