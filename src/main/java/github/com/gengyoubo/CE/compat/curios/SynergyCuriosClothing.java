/*
 * Reports whether the changed_synergy mod file is loaded and contains the marker class resource,
 * computing this on the first call and caching it.
 */
package github.com.gengyoubo.CE.compat.curios;

import java.nio.file.Files;

import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public final class SynergyCuriosClothing {
    private static final String MARKER = "net/parkabird/changedsynergy/compat/curios/NativeClothingInventory.class";
    private static Boolean present;

    public static boolean present() {
        if (present == null) present = detect();
        return present;
    }

    private static boolean detect() {
        try {
            ModFileInfo info = LoadingModList.get().getModFileById("changed_synergy");
            return info != null && Files.exists(info.getFile().findResource(MARKER));
        } catch (Throwable ignored) {
            return false;
        }
    }

    private SynergyCuriosClothing() {}
}
