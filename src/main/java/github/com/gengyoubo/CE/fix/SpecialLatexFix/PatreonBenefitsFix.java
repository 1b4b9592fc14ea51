/*
 * Hands a player's UUID to Changed's PatreonBenefits lookup and returns its special form
 * unchanged.
 */
package github.com.gengyoubo.CE.fix.SpecialLatexFix;

import java.util.UUID;

import net.ltxprogrammer.changed.util.PatreonBenefits;

/**
 * Looks up the special latex form that Changed's Patreon benefits give a player.
 */
public class PatreonBenefitsFix {
    /**
     * The player's special form, or null when the player has none.
     */
    public static PatreonBenefits.SpecialForm getPlayerSpecialForm(UUID player) {
        // Delegates directly, with no caching or extra checks.
        return PatreonBenefits.getPlayerSpecialForm(player);
    }
}
