// Stand-in for Minecraft: the kind of loot being rolled (block, entity, chest...); the tables here do not check it.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
