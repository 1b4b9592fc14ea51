// Stand-in for Minecraft: the advancements the server loaded from the data.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public void apply(Map<ResourceLocation, JsonObject> files) {
        advancements.clear();
        // Reads only criterion names; Minecraft also reads parent, requirements, rewards and
        // display.
        files.forEach((id, json) -> advancements.put(id, new Advancement(id, json.getAsJsonObject("criteria").keySet())));
    }

    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
