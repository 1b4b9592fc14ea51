// Stand-in for Minecraft: the data of the loaded packs.
package net.minecraft.server.packs.resources;

import java.util.Map;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** The JSON files under data/NAMESPACE/FOLDER/ of every pack, by NAMESPACE:PATH (without .json); a later pack wins. */
    Map<ResourceLocation, JsonObject> json(String folder);
}
