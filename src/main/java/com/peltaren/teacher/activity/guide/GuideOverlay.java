/*
 * One-time overlays, one per key. Each public method picks a preference key and a text and calls
 * show. show checks a boolean flag in a private preferences file, adds an inflated overlay on top
 * of the activity's content view, and then marks the key as shown. The flag is written when the
 * overlay is added, not when it is dismissed, so leaving the screen without tapping still counts
 * as seen.
 */
package com.peltaren.teacher.activity.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.teacher.R;

/**
 * First-use guides: each is laid over its screen once, and a tap anywhere removes it for good.
 */
public class GuideOverlay {
    private static final String PREFS = "guide_overlay";

    public static void showHomeGuide(Activity activity) {
        show(activity, "home", R.string.guide_home);
    }

    public static void showSyllabusGuide(Activity activity) {
        show(activity, "syllabus", R.string.guide_syllabus);
    }

    public static void showTeacherEditGuide(Activity activity) {
        show(activity, "teacher_edit", R.string.guide_teacher_edit);
    }

    private static void show(Activity activity, final String key, int textRes) {
        if (activity == null) {
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        // A key never written reads false, so each guide appears only on the first call for its
        // key.
        if (prefs.getBoolean(key, false)) {
            return;
        }
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated with content as the parent but not attached, so it gets layout params from
        // content; addView below does the attaching.
        final View overlay = LayoutInflater.from(activity).inflate(R.layout.view_guide_overlay, content, false);
        ((TextView) overlay.findViewById(R.id.guide_text)).setText(textRes);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(overlay);
            }
        });
        // Added last, so it is drawn above everything already in the content view.
        content.addView(overlay);
        prefs.edit().putBoolean(key, true).apply();
    }
}
