/*
 * Keeps at most one client player given skill flight. Each call first undoes the previous grant,
 * then grants flight at the new speed, or clears it when the speed is not positive.
 */
package github.com.gengyoubo.CE.skill;

import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;

/**
 * The skills' flight on the client: the client's player may fly at the speed the skills give.
 */
public final class LatexSkills {
    /**
     * The player whose flight the skills last turned on, or null; needed to undo that grant on the
     * next call.
     */
    private static Player clientFlyer;

    private LatexSkills() {
    }

    /**
     * A speed of 0 or less ends the flight the skills gave; a player the game lets fly (creative) keeps it.
     */
    public static void applyClientFlight(Player player, double speed) {
        // Restore: flight is allowed again only if the player has instant build, flying stops
        // unless still allowed, and the speed returns to the default of 0.05.
        if (clientFlyer != null) {
            Abilities abilities = clientFlyer.m_150110_();
            abilities.f_35936_ = abilities.f_35937_;
            abilities.f_35935_ &= abilities.f_35936_;
            abilities.m_35943_(0.05F);
        }
        // The undo always runs first, even for the same player, so a change such as 0.1 to 0.2
        // resets and then reapplies. A speed of 0 leaves nobody flying by skill.
        clientFlyer = speed > 0.0D ? player : null;
        if (clientFlyer != null) {
            clientFlyer.m_150110_().f_35936_ = true;
            // The double speed is narrowed to the float the abilities keep.
            clientFlyer.m_150110_().m_35943_((float) speed);
        }
    }
}
