/*
 * Handles taps on the header's chat icon by calling the student of the adapter's current course.
 * It reads adapter.course at tap time, so a course set by a later updateCourse is the one used.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

import android.view.View;

import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.utils.StudentCallUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

final class StudentChatClickListener implements View.OnClickListener {
    private final ArrangeCourseLessonAdapter adapter;

    private StudentChatClickListener(ArrangeCourseLessonAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ArrangeCourseLessonAdapter adapter) {
        return new StudentChatClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        // With a course and student present, it records an analytics event and calls the student
        // by mobile number and id. Otherwise it shows a toast saying the student can't be reached
        // for now.
        if (adapter.course != null && adapter.course.getStudent() != null) {
            MobclickAgent.onEvent(adapter.context, "10064");
            Map<String, String> map = new HashMap<>();
            map.put("EXTRA_INFO_STUDENT_NUMBER", adapter.course.getStudent().getMobile());
            map.put("EXTRA_INFO_USER_NICK", adapter.course.getStudent().getName());

            StudentCallUtils.callStudent(adapter.context, adapter.course.getStudent().getMobile(), adapter.course.getStudent().getId());
        } else {
            ToastUtils.showToast(adapter.context, "暂时无法联系该学生，请稍后再试吧");
        }
    }
}
