// Stand-in for Minecraft: the access to registries that recipes take; the stand-in registries are global.
package net.minecraft.core;

public class RegistryAccess {
    public static final RegistryAccess f_243945_ = new RegistryAccess();
}
