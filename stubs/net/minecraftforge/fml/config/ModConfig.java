// Stand-in for Forge: a config a mod registered: its type, spec and file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ModConfig.Type getType, ForgeConfigSpec getSpec, String getFileName) {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }
}
