// Stand-in for Changed Addon: its game rule that lets painite ore generate.
package net.foxyas.changedaddon.init;

import net.minecraft.world.level.GameRules;

public class ChangedAddonGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> PAINITE_GENERATION = new GameRules.Key<>("changed_addon:painite_generation", true);
}
