/*
 * Sets the activity window's status bar to a colour value, or to a colour resource resolved first.
 * It does so only when the platform is Lollipop or newer. Older versions report FAILED, and the
 * colour calls then do nothing.
 */
package com.zennotor.common.activtiy.basemodule.progress;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

/**
 * Colours the status bar. Before Lollipop the bar cannot be coloured and the state is FAILED.
 */
public class StatusBarHelper {

    public enum StatusBarState {
        SUCCESS, FAILED
    }

    public static StatusBarState getStatusBarState(Activity activity) {
        // Decided by the platform version alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? StatusBarState.SUCCESS : StatusBarState.FAILED;
    }

    /**
     * @param colorRes a colour resource id
     */
    public static void setColor(Activity activity, @ColorRes int colorRes) {
        // Resolves the resource to an ARGB value and reuses setTintColor.
        setTintColor(activity.getResources().getColor(colorRes), activity);
    }

    /**
     * @param color an ARGB colour value
     */
    public static void setTintColor(@ColorInt int color, Activity activity) {
        if (getStatusBarState(activity) == StatusBarState.SUCCESS) {
            // setStatusBarColor is an API added in Lollipop, so the version check above keeps this
            // call from running on older systems.
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
