/*
 * Pitch helpers for the spear flight pose.
 */
package github.com.gengyoubo.CE.client;

public final class SpearFlightPose {
    public static float bodyPitch(float entityPitch, float flyingTicks) {
        // Blend factor ticks²/100, clamped to 0..1. It is 0.25 at 5 ticks and full from 10 ticks
        // on, tilting the body toward -90.
        float amount = Math.max(0.0F, Math.min(1.0F, flyingTicks * flyingTicks / 100.0F));
        return amount * (-90.0F - entityPitch);
    }

    public static float aimPitch(float viewPitch, float entityPitch, float flyingTicks) {
        return viewPitch + bodyPitch(entityPitch, flyingTicks);
    }

    private SpearFlightPose() {
    }
}
