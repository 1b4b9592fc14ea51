// Stand-in for Minecraft: the id of a tag of blocks, damage types and so on.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * No registry is held here, so keys with equal names are equal across kinds. Minecraft's TagKey
 * also holds its registry.
 */
public record TagKey<T>(ResourceLocation location) {
}
