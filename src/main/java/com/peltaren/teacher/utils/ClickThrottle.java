/*
 * One static timestamp serves every caller, so taps on different screens count against each other.
 */
package com.peltaren.teacher.utils;

/**
 * Tells a second tap that comes soon after the one before it ("press again to leave").
 */
public class ClickThrottle {
    private static final long INTERVAL = 2000;
    private static long lastClickTime;

    /**
     * True when the previous call was less than two seconds ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < INTERVAL;
        // Updated on every call. Taps at 0, 1.5 s and 3 s give false, true, true; the very first
        // call compares against 0, so it gives false.
        lastClickTime = now;
        return fast;
    }
}
