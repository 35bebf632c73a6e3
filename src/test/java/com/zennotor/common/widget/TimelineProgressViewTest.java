package com.zennotor.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The step bar of class feedback and course detail, drawn onto a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineProgressViewTest {

    @Test
    public void theLineIsAThinStrokeThroughTheNodesNotTheWholeView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimelineProgressView view = new TimelineProgressView(activity);
        view.setNodeStringList(Arrays.asList("a", "b", "c", "d"));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // The line runs at y 94, between the labels above and below the view's middle; x 200
        // lies between the second and third node.
        assertEquals(Color.GRAY, bitmap.getPixel(200, 94));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(200, 50));
    }
}
