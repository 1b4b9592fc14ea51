/*
 * The JUnit extension that every test class names, holding the single client-and-server host they
 * share. It also offers helpers for players, positions, enchanted stacks and spawned entities. All
 * state is static: the host starts when the class is first initialised, which is why beforeAll has
 * nothing to do. Every test sees the same level and time, plus any players that earlier tests
 * added.
 */
package github.com.gengyoubo.CE;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/** Starts the host once, as the README client start does (the integrated server with one player), with the mod and the test data pack, before the tests it extends. */
public final class TestServer implements BeforeAllCallback {
    /**
     * Started once, when the class is initialised, with the testpack folder. If this start fails,
     * loading the class fails, and so does every test class that extends it.
     */
    static final Minecraft CLIENT = Main.start(List.of(Path.of("src/test/resources/testpack")));
    /**
     * The server is reached through the client's connection player.
     */
    static final MinecraftServer SERVER = CLIENT.getConnection().m_20194_();
    /**
     * nextX grows by 10 on each freshPos call. It is not synchronised, so positions are distinct
     * only while tests run on one thread.
     */
    private static int nextX;

    @Override
    public void beforeAll(ExtensionContext context) {
    }

    static ServerLevel level() {
        return SERVER.m_129783_();
    }

    static ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(SERVER, level(), new GameProfile(UUID.randomUUID(), "tester"));
        // The player joins through the player list of the shared server, and each call adds
        // another player for the rest of the run.
        SERVER.m_6846_().placeNewPlayer(player);
        return player;
    }

    /** A fresh position, so that tests sharing the level do not meet. */
    static BlockPos freshPos() {
        // The first call gives x = 10, then 20, 30 and so on, always at y 64 and z 0. Tests that
        // need room past 10 blocks offset from it, as SynergyTest does by 100 on z.
        return new BlockPos(nextX += 10, 64, 0);
    }

    static ItemStack enchanted(ItemLike item, Supplier<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        stack.m_41663_(enchantment.get(), level);
        return stack;
    }

    /** The entities that the action added to the level. */
    static List<Entity> spawnedBy(Runnable action) {
        // Entities before and after the action are compared one by one through the list's
        // contains, so the cost grows quadratically with the entity count.
        List<Entity> before = new ArrayList<>();
        level().m_8583_().forEach(before::add);
        action.run();
        List<Entity> added = new ArrayList<>();
        level().m_8583_().forEach(entity -> {
            if (!before.contains(entity)) {
                added.add(entity);
            }
        });
        return added;
    }
}
