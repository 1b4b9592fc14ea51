// Stand-in for Forge: the mod files found while loading; here the loader's mod list holds them.
package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();

    public static LoadingModList get() {
        return INSTANCE;
    }

    public ModFileInfo getModFileById(String modId) {
        // Needs ModLoader.load first; Forge fills this list before any mod loads.
        return ModList.get().getModFileById(modId);
    }
}
