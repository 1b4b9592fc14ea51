// Stand-in for Minecraft: the sounds the code plays (which game sound each is does not show in the code).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11784_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11784_"));
    public static final SoundEvent f_144243_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_144243_"));
}
