// Stand-in for Minecraft: the criteria a player has been awarded, per advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> awarded = new HashMap<>();

    /** Awards the criterion; true when it was not awarded before. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        // Only records it; Minecraft also grants the rewards when the advancement completes.
        return advancement.criteria().contains(criterion) && awarded.computeIfAbsent(advancement, key -> new HashSet<>()).add(criterion);
    }
}
