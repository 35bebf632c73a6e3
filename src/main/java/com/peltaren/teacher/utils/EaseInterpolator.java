/*
 * A half cosine wave shifted to run from 0 to 1: input 0 gives cos(π)/2+0.5 = 0, input 0.5 gives
 * 0.5, and input 1 gives cos(2π)/2+0.5 = 1.
 */
package com.peltaren.teacher.utils;

import android.view.animation.Interpolator;

/**
 * Ease in and out: slow at both ends, fastest in the middle.
 */
public class EaseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
