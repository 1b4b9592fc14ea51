/*
 * Stateless damage and armor formulas in which every negative input is clamped to zero before use.
 */
package github.com.gengyoubo.CE.skill;

public final class SkillCombatRules {
    private SkillCombatRules() {
    }

    /**
     * Example: damage 10, ratio 0.5, bonuses 2 and 1 give 10 × 1.5 + 2 + 1 = 18.
     */
    public static float outgoing(float damage, double legacyRatio, double targetBonus, double weaponBonus) {
        return (float) (Math.max(0F, damage) * (1.0D + Math.max(0.0D, legacyRatio))
                + Math.max(0.0D, targetBonus) + Math.max(0.0D, weaponBonus));
    }

    public static float incoming(float damage, double latexResistance, double fogResistance) {
        // Total resistance is capped at 1, so 0.6 + 0.7 blocks all damage, while 0.2 + 0.3 halves
        // 10 to 5.
        double resistance = Math.min(1.0D, Math.max(0.0D, latexResistance) + Math.max(0.0D, fogResistance));
        return (float) (Math.max(0F, damage) * (1.0D - resistance));
    }

    public static double equipmentArmor(boolean wearingArmor, boolean holdingWeapon, double armorBonus,
            double weaponBonus) {
        return (wearingArmor ? Math.max(0.0D, armorBonus) : 0.0D) + (holdingWeapon ? Math.max(0.0D, weaponBonus) : 0.0D);
    }
}
