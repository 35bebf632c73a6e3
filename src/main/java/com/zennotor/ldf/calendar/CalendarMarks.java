/*
 * Keeps one static map shared by every calendar page, replaced as a whole by setMarks, and
 * animates a CoordinatorLayout child toward a target top. scrollTo moves the child only through
 * translationY and leaves its layout position to the parent.
 */
package com.zennotor.ldf.calendar;

import android.animation.ValueAnimator;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import java.util.HashMap;

/**
 * The marked days (CalendarDay.toString() -> mark type) that the day views show, and the scroll
 * of the list below the calendar.
 */
public class CalendarMarks {
    private static HashMap<String, String> marks = new HashMap<>();

    /**
     * Returns the live map, so a change made by the caller is seen by every reader.
     */
    public static HashMap<String, String> getMarks() {
        return marks;
    }

    public static void setMarks(HashMap<String, String> data) {
        // Null becomes an empty map, so getMarks never returns null.
        marks = data == null ? new HashMap<String, String>() : data;
    }

    /**
     * Moves the child so that its top comes to y within the parent over duration ms. The child's
     * own place is read on every frame, so a relayout during the move (the calendar changing its
     * height) ends with the child at rest in its new place.
     */
    public static void scrollTo(CoordinatorLayout parent, final View child, final int y, int duration) {
        // Starts from where the child is drawn now, including any translation left over from an
        // earlier move.
        final float from = child.getTop() + child.getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(from, y);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float top = (float) animation.getAnimatedValue();
            // A child with top 300 moving to 100 gets translation -100 halfway, at value 200; on
            // the last frame the translation resets to 0, so the child rests where layout put it.
            child.setTranslationY(animation.getAnimatedFraction() >= 1f ? 0 : top - child.getTop());
        });
        animator.start();
    }
}
