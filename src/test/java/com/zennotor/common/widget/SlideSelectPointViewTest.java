/*
 * Lays out a SlideSelectPointView at a fixed size, draws it onto an ARGB bitmap with native
 * graphics and reads pixels to see which point's circle is green. A second test taps inside the
 * right padding and reads back the chosen position.
 */
package com.zennotor.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The point selector of the homework setting dialog, drawn onto a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideSelectPointViewTest {

    @Test
    public void aSelectorMadeInCodeDrawsAndMovesItsCircleWhenToldAnotherPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideSelectPointView view = new SlideSelectPointView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 40);
        Bitmap bitmap = Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // With no position set, the circle of the first point, at x 10, is drawn green.
        assertEquals(Color.GREEN, bitmap.getPixel(10, 20));

        // Four points 93 px apart from x 10: the last one is at x 289.
        view.setCurrentPosition(3);
        // Drawing again onto the same bitmap overwrites the earlier frame, so x 10 now shows gray.
        view.draw(new Canvas(bitmap));
        assertEquals(Color.GREEN, bitmap.getPixel(289, 20));
        assertEquals(Color.GRAY, bitmap.getPixel(10, 20));
    }

    @Test
    public void aLineTapInTheRightPaddingPicksTheLastPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A 40px padding on every side leaves a 300 px wide content area inside the 380 px view,
        // the same width as the view in the first test.
        SlideSelectPointView view = new SlideSelectPointView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.padding, "40px").build());
        view.measure(View.MeasureSpec.makeMeasureSpec(380, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 380, 40);
        view.draw(new Canvas(Bitmap.createBitmap(380, 40, Bitmap.Config.ARGB_8888)));

        // The points lie 93 px apart from x 10 to x 289; x 370 is in the right padding.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 370, 20, 0));
        // A down and an up at the same spot make a single tap, and a tap beyond the last point is
        // expected to pick index 3.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 370, 20, 0));
        assertEquals(3, view.getCurrentPosition());
    }
}
