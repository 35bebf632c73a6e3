/*
 * Shows the standard title dialog with a single DialogBottomBtn as its only button. It then checks
 * that the button's first child gets the drawable rounded at both bottom corners.
 */
package com.zennotor.common.utils.devswitcher.bottombutton;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.widget.HQConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bottom button of the standard dialog takes the rounded corners the dialog gives it. */
@RunWith(RobolectricTestRunner.class)
public class DialogBottomBtnTest {

    @Test
    public void aLoneButtonTakesBothRoundedBottomCorners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogBottomBtn button = new DialogBottomBtn(activity);
        new HQConfirmDialog(activity).showStandardTitleDialog(true, false, 200, 0.8f, "标题",
                new TextView(activity), button);
        // The test compares constant states rather than drawables because each getDrawable call
        // returns a new instance that shares the same constant state.
        assertEquals(activity.getResources().getDrawable(R.drawable.clickable_white_rectangle_bottom_left_right_5dp).getConstantState(),
                button.getChildAt(0).getBackground().getConstantState());
    }
}
