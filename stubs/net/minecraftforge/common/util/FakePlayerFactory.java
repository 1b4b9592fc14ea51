// Stand-in for Forge: one fake player per level and profile.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final Map<String, FakePlayer> PLAYERS = new HashMap<>();

    private static final GameProfile MINECRAFT = new GameProfile(UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77"), "[Minecraft]");

    public static FakePlayer getMinecraft(ServerLevel level) {
        return get(level, MINECRAFT);
    }

    public static FakePlayer get(ServerLevel level, GameProfile profile) {
        // Entries are never removed here; Forge drops a level's fake players when it unloads.
        return PLAYERS.computeIfAbsent(level.m_46472_().m_135782_() + "/" + profile.getId(), key -> new FakePlayer(level, profile));
    }
}
