// Stand-in for Changed: Synergy: the mod itself (so it counts as loaded); it sets up its channel.
package net.parkabird.changedsynergy;

import net.minecraftforge.fml.common.Mod;
import net.parkabird.changedsynergy.network.ChangedSynergyNetwork;

@Mod("changed_synergy")
public class ChangedSynergy {
    public ChangedSynergy() {
        ChangedSynergyNetwork.register();
    }
}
