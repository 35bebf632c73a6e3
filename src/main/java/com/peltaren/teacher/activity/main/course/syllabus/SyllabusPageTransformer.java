/*
 * Fades ViewPager pages as they move away from the centre. It holds no state, so one shared
 * instance is enough.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Implements ViewPager's PageTransformer
 */

final class SyllabusPageTransformer implements ViewPager.PageTransformer {

    private static final SyllabusPageTransformer INSTANCE = new SyllabusPageTransformer();

    public static ViewPager.PageTransformer getInstance() {
        return INSTANCE;
    }

    private SyllabusPageTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        // Alpha is the square root of 1 − |position|: position 0 gives 1, ±0.75 gives 0.5, and ±1
        // gives 0.
        page.setAlpha((float) Math.sqrt(1.0F - Math.abs(position)));
    }
}
