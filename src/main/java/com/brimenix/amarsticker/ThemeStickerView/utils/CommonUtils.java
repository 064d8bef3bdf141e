/*
 * Estimates the display width of text by counting each character with a code from 1 to 126 as half
 * a unit and every other character as one full unit, then rounding to a whole number.
 */
package com.brimenix.amarsticker.ThemeStickerView.utils;

public class CommonUtils {
    private static String TAG = "CommonUtils";

    private static int lastClickViewId;

    private static long lastClickTime;

    private static final int KEY_PREVENT_TS = -20000;

    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                // ASCII
                len += 0.5;
            } else {
                // Others
                len++;
            }
        }
        // Math.round rounds halves up, so "abc" sums to 1.5 and yields 2, while "ab" sums to
        // exactly 1.
        len = Math.round(len);
        return (long) len;
    }

}
