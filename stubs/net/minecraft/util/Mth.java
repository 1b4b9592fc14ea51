// Stand-in for Minecraft: the maths helpers the code calls.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14089_(float value) {
        // This is an exact Math.cos, unlike Minecraft, whose cos reads a 65536-entry sine table.
        return (float) Math.cos(value);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** Hue, saturation and value (each 0 to 1) as 0xRRGGBB. */
    public static int m_14169_(float hue, float saturation, float value) {
        int sector = (int) (hue * 6.0F) % 6;
        float offset = hue * 6.0F - (float) Math.floor(hue * 6.0F);
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - offset * saturation);
        float t = value * (1.0F - (1.0F - offset) * saturation);
        float[] rgb = switch (sector) {
            case 0 -> new float[] {value, t, p};
            case 1 -> new float[] {q, value, p};
            case 2 -> new float[] {p, value, t};
            case 3 -> new float[] {p, q, value};
            case 4 -> new float[] {t, p, value};
            default -> new float[] {value, p, q};
        };
        return (int) (rgb[0] * 255.0F) << 16 | (int) (rgb[1] * 255.0F) << 8 | (int) (rgb[2] * 255.0F);
    }
}
