/*
 * Builds a ConfigParam the way the activity's CREATOR reads it, from a parcel holding a title
 * string and then five flag bytes. It passes that ConfigParam in the launch intent under the
 * ConfigParam key and checks that the extra_bt title-bar button comes up visible.
 */
package com.zennotor.common.activtiy.questioncontent.abandon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.zennotor.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The question container opens with the title-bar buttons its ConfigParam asks for. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsContainerActivityTest {

    @Test
    public void opensWithTheExtraButtonShownByDefault() {
        Parcel config = Parcel.obtain();
        config.writeString("Questions");
        // The five bytes go in right after the string, in the order the CREATOR reads them back.
        for (byte flag : new byte[] {1, 1, 0, 0, 0}) {
            config.writeByte(flag);
        }
        // Rewinds the parcel so that createFromParcel starts reading at the string.
        config.setDataPosition(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsContainerActivity.class)
                .putExtra("ConfigParam", QuestionsContainerActivity.ConfigParam.CREATOR.createFromParcel(config));
        config.recycle();
        QuestionsContainerActivity activity = Robolectric.buildActivity(QuestionsContainerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.extra_bt).getVisibility());
    }
}
