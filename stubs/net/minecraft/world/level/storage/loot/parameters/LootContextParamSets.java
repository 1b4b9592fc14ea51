// Stand-in for Minecraft: the loot parameter sets used here.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81415_ = new LootContextParamSet();
    public static final LootContextParamSet f_81421_ = new LootContextParamSet();
}
