/*
 * Builds a RecommendedPracticeView inside a bare activity and checks that the knowledge point
 * title reads back, that the difficulty text shows 2.5 as written, and that the band label chosen
 * for 2.5 is the one expected.
 */
package com.peltaren.teacher.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.peltaren.teacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recommended practice row: its knowledge point, the difficulty as written and its band. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedPracticeViewTest {

    @Test
    public void showsTheTitleTheDegreeAndItsBand() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendedPracticeView view = new RecommendedPracticeView(activity, null);
        view.setKnowledgePointTitle("集合的运算");
        // A float with one decimal place, so the degree label must show it unrounded as "2.5".
        view.setDifficultyDegree(2.5f);
        assertEquals("集合的运算", view.getKnowledgePointTitle());
        assertEquals("2.5", ((TextView) view.findViewById(R.id.text_difficulty_degree)).getText().toString());
        // The band is a separate label worked out from the same 2.5.
        assertEquals("中", ((TextView) view.findViewById(R.id.text_difficulty_degree_image)).getText().toString());
    }
}
