// Stand-in for Minecraft: the kinds of loot being rolled.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet();
}
