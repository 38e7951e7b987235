/*
 * Stand-in for the maker's server-backed business SDK, which can't be had here: its helpers that
 * this library calls.
 */
package com.valrera.android.xsbusi.utils;

import android.content.Context;

public class Utils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The number in the text; 0 when the text is not one. */
    public static float getFloatValue(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
