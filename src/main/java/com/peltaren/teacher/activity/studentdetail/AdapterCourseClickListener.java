/*
 * Listener for each course row: on click it opens CourseDetailActivity for the course of the
 * StudentDetailItem it was created with.
 */
package com.peltaren.teacher.activity.studentdetail;

import android.view.View;

import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.model.studentdetial.StudentDetailItem;

final class AdapterCourseClickListener implements View.OnClickListener {

    private final StudentDetailAdapter adapter;
    private final StudentDetailItem item;

    private AdapterCourseClickListener(StudentDetailAdapter adapter, StudentDetailItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * A new instance is made on every bind, so a recycled row opens the item it now shows rather
     * than an earlier one.
     */
    public static View.OnClickListener create(StudentDetailAdapter adapter, StudentDetailItem item) {
        return new AdapterCourseClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        CourseDetailActivity.start(adapter.activity, item.getCourseId());
    }
}
