/*
 * Formats machine screen amounts as "current / max".
 */
package github.com.gengyoubo.CE.util;

/**
 * The "current / max" text of the machine screens.
 */
public final class AmountFormat {
    private AmountFormat() {
    }

    public static String format(String current, String max) {
        return current + " / " + max;
    }

    /**
     * format(3, 10) gives "3 / 10".
     */
    public static String format(int current, int max) {
        return format(String.valueOf(current), String.valueOf(max));
    }
}
