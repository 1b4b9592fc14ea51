// Stand-in for Forge: the base of the events about a player, and those of its login, logout, respawn and change of dimension.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final Player player;

    public PlayerEvent(Player player) {
        super(player);
        this.player = player;
    }

    @Override
    public Player getEntity() {
        return player;
    }

    /** Posted when a player joins the server. */
    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    /** Posted when a player leaves the server. */
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) {
            super(player);
        }
    }

    /** Posted when a player object is replaced by a new one (respawn); the entity is the new player. */
    public static class Clone extends PlayerEvent {
        private final Player original;

        /**
         * wasDeath is dropped here; Forge's Clone keeps it for isWasDeath.
         */
        public Clone(Player player, Player original, boolean wasDeath) {
            super(player);
            this.original = original;
        }

        public Player getOriginal() {
            return original;
        }
    }

    /** Posted when a player has moved to another dimension. */
    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        /**
         * No from and to dimensions here, unlike Forge's getFrom and getTo.
         */
        public PlayerChangedDimensionEvent(Player player) {
            super(player);
        }
    }
}
