package github.com.gengyoubo.CE.compat.mekanism.fission;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.world.entity.player.Player;

/** Block entity that supplies coolant water to a fission reactor. */
public interface ReactorWaterSource {
    /**
     * Called each server tick for every installed upgrade position implementing this.
     */
    void supplyWater(FissionReactorMultiblockData reactor);

    void assignOwner(Player player);
}
