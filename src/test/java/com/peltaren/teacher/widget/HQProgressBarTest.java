/*
 * Checks that HQProgressBar can be built without attributes, set to half progress, laid out and
 * drawn onto a real bitmap with native graphics; the test has no assertions and passes as long as
 * nothing throws.
 */
package com.peltaren.teacher.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The progress bar, laid out and drawn onto a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HQProgressBarTest {

    @Test
    public void aBarAtHalfProgressDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HQProgressBar bar = new HQProgressBar(activity, null);
        // 50 is a point between empty and full, so the drawn bar has both a filled and an unfilled
        // part.
        bar.setProgress(50);
        // Exact specs fix the size at 300 by 40, matching the layout bounds and the bitmap below.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 300, 40);
        // A Canvas over a real ARGB bitmap makes draw run its painting code under native graphics
        // mode.
        bar.draw(new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888)));
    }
}
