// Stand-in for Changed: its Patreon special-form lookup, a paid perk; it holds no form unless a test's own call adds one.
package net.ltxprogrammer.changed.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class PatreonBenefits {
    public static final Map<UUID, SpecialForm> SPECIAL_FORMS = new ConcurrentHashMap<>();

    public record SpecialForm(ResourceLocation variant) {
    }

    public static SpecialForm getPlayerSpecialForm(UUID player) {
        return SPECIAL_FORMS.get(player);
    }
}
