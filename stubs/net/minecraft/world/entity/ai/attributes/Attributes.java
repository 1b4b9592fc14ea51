// Stand-in for Minecraft: the vanilla attributes that are used here.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22284_ = new Attribute();
}
