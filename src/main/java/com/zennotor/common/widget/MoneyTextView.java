/*
 * Animates a TextView from 0 up to a target number, formatting each frame with one of three
 * fixed-decimal patterns. Every overload ends in showNumberWithAnimation(number, regex). The
 * duration overloads first store the duration in a field, so it also applies to later calls that
 * omit it.
 */
package com.zennotor.common.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

public class MoneyTextView extends AppCompatTextView {

    public static final String INTEGER = "%.0f";
    public static final String ONE_DECIMAL_PLACE = "%.1f";
    public static final String TWO_DECIMAL_PLACES = "%.2f";
    private String regex;
    /**
     * Milliseconds. The default is 700, and it is overwritten by any overload that takes a
     * duration.
     */
    private int duration = 700;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param number
     * @param regex  = INTEGER    "%.0f"   保留0位小数
     *               = ONE_DECIMAL_PLACE  "%.1f"   保留1位小数
     *               = TWO_DECIMAL_PLACES "%.2f"   保留2位小数
     */
    public void showNumberWithAnimation(float number, String regex) {
        // Only the three constants are accepted; a null, empty or unknown pattern falls back to
        // two decimals.
        if (TextUtils.isEmpty(regex)) {
            this.regex = TWO_DECIMAL_PLACES;
        } else {
            switch (regex) {
                case INTEGER:
                case ONE_DECIMAL_PLACE:
                case TWO_DECIMAL_PLACES:
                    this.regex = regex;
                    break;
                default:
                    this.regex = TWO_DECIMAL_PLACES;
                    break;
            }
        }

        switch (this.regex) {
            case INTEGER:
            case ONE_DECIMAL_PLACE:
            case TWO_DECIMAL_PLACES:
            default:
                // Runs from 0 to number with ease-in-out, so the displayed value speeds up and
                // slows down.
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "text", 0f, number);
                animator.setDuration(duration);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animation) {
                        Log.d("onAnimationUpdate", "onAnimationUpdate: " + animation.getAnimatedValue());
                        // Each frame is formatted with the chosen pattern. For example, with
                        // number 12.5 and "%.1f", the text goes from "0.0" to "12.5".
                        setText(String.format(MoneyTextView.this.regex, animation.getAnimatedValue()));
                    }
                });
                animator.start();
                break;
        }
    }

    public void showNumberWithAnimation(float number, String regex, int duration) {
        this.duration = duration;
        showNumberWithAnimation(number, regex);
    }

    public void showNumberWithAnimation(float number) {
        showNumberWithAnimation(number, TWO_DECIMAL_PLACES);
    }

    public void showNumberWithAnimation(float number, int duration) {
        this.duration = duration;
        showNumberWithAnimation(number, TWO_DECIMAL_PLACES);
    }
}
