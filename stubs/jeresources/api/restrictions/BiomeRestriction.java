// Stand-in for Just Enough Resources: the biomes something is found in, by their display keys; none listed means any.
package jeresources.api.restrictions;

import java.util.List;

public class BiomeRestriction {
    public List<String> toStringList() {
        // Always empty in this stub, unlike Just Enough Resources, which lists the restriction's
        // biomes.
        return List.of();
    }
}
