package com.zennotor.common.widget.tagview;

import android.content.Context;

public class Utils {
    /**
     * Adds 0.5 so that a caller's int cast rounds to nearest. For example, 3dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, which casts to 5.
     */
    public static float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * @param sp   dimension value which will be converted to pixels.
     */
    public static float sp2px(Context context, float sp) {
        // Uses scaledDensity, so the result follows the user's font-size setting as well as screen
        // density.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
