// Stand-in for Minecraft: the damage type tags the code reads.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268738_ = new TagKey<>(new ResourceLocation("bypasses_invulnerability"));
}
