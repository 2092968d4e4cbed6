package com.selvovex.app.ui.widgets.menuItmeWithBadge;

/**
 * Formats counter values as badge text.
 */
public class NumberUtils {

    /**
     * Badges show at most this number; larger counts show as "99+".
     */
    private static final long MAX_SHOWN = 99;

    /**
     * Returns "" for 0 (or less), so the badge is hidden (an empty text hides the counter views),
     * the number itself up to 99, and "99+" above that. For example 0 gives "", 7 gives "7" and
     * 150 gives "99+".
     */
    public static String formatNumber(long number) {
        if (number <= 0) {
            return "";
        }
        if (number > MAX_SHOWN) {
            return MAX_SHOWN + "+";
        }
        return String.valueOf(number);
    }
}
