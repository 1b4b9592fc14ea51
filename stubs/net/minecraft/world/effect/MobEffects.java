// Stand-in for Minecraft: the status effects the code gives (regeneration, absorption, fire resistance).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19609_ = new MobEffect();
    public static final MobEffect f_19605_ = new MobEffect();
    public static final MobEffect f_19617_ = new MobEffect();
    public static final MobEffect f_19607_ = new MobEffect();
}
