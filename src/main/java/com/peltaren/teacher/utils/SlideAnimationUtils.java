/*
 * Both methods run a 200 ms translate on the content view, measured in its own height, and set the
 * window's visibility around the animation.
 */
package com.peltaren.teacher.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a list in from the top of its window, or out again, showing and hiding the window.
 */
public class SlideAnimationUtils {

    private static final long DURATION = 200;

    public static void slideIn(View content, View window) {
        // The window is made visible first, so the content can be seen as it slides down from one
        // full height above (-1) to its place (0).
        window.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        content.startAnimation(animation);
    }

    public static void slideOut(View content, final View window) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window is hidden only after the slide ends; until then it stays visible, so
                // the slide can be seen.
                window.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(animation);
    }
}
