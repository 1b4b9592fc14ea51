// Stand-in for Forge: the tool tiers in order, each registered after and before the tiers it names.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;

public class TierSortingRegistry {
    private static final Map<ResourceLocation, Tier> TIERS = new HashMap<>();
    private static final List<Tier> SORTED = new ArrayList<>(List.of(Tiers.values()));

    /** Places the tier after the last of the tiers it comes after; the tiers it comes before must not precede that. */
    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        if (TIERS.putIfAbsent(name, tier) != null) {
            throw new IllegalStateException("Duplicate tier name " + name);
        }
        int at = 0;
        for (Object lower : after) {
            // Entries are matched as Tier objects only, so a name, which Forge also accepts,
            // counts as absent here.
            at = Math.max(at, SORTED.indexOf(lower) + 1);
        }
        for (Object higher : before) {
            if (SORTED.contains(higher) && SORTED.indexOf(higher) < at) {
                throw new IllegalStateException("Tier " + name + " can't sort after " + after + " and before " + before);
            }
        }
        SORTED.add(at, tier);
        return tier;
    }

    public static Tier byName(ResourceLocation name) {
        return TIERS.get(name);
    }

    public static List<Tier> getSortedTiers() {
        return List.copyOf(SORTED);
    }
}
