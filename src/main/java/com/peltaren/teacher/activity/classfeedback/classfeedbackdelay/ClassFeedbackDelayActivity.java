/*
 * Shows a late-feedback notice built from three Intent extras set by start: the lesson id, the
 * lateness in seconds and the fine in cents. The lateness goes through DateUtils.formatDuration,
 * and the fine is converted from cents to yuan before formatting. The OK button only closes the
 * screen.
 */
package com.peltaren.teacher.activity.classfeedback.classfeedbackdelay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.DateUtils;

/**
 * 反馈超时: a feedback submitted after its deadline; shows how late it was (seconds) and the fine
 * (cents) it costs.
 */
public class ClassFeedbackDelayActivity extends BaseAdaptActivity {

    public static void start(Context context, String lessonId, int lateDuration, int fine) {
        Intent intent = new Intent(context, ClassFeedbackDelayActivity.class);
        intent.putExtra("course_lesson_id", lessonId);
        intent.putExtra("late_duration", lateDuration);
        intent.putExtra("fine", fine);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_feedback_delay);
        // Missing extras read as 0 below. The fine is an int count of cents: 250 becomes 250 /
        // 100.0 = 2.5 before AppUtils.formatDouble, and dividing by the double 100.0 keeps the
        // fraction that integer division would drop.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.delay_duration)).setText(getString(R.string.feedback_delay_duration,
                DateUtils.formatDuration(intent.getIntExtra("late_duration", 0))));
        ((TextView) findViewById(R.id.delay_fine)).setText(getString(R.string.feedback_delay_fine,
                AppUtils.formatDouble(intent.getIntExtra("fine", 0) / 100.0)));
        findViewById(R.id.delay_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
