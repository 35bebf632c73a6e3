/*
 * Calls the header student via StudentCallUtils; fillHeader sets it on the rebuy row, and
 * bindHeaderActions then swaps it for the rebuy listener.
 */
package com.peltaren.teacher.activity.studentdetail;

import android.view.View;

import com.peltaren.teacher.utils.StudentCallUtils;

final class AdapterRenewClickListener implements View.OnClickListener {

    private final StudentDetailAdapter adapter;

    private AdapterRenewClickListener(StudentDetailAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(StudentDetailAdapter adapter) {
        return new AdapterRenewClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        // Phone and id are looked up on the adapter's head at click time.
        StudentCallUtils.callStudent(adapter.activity, adapter.studentHead.getStudentPhone(), adapter.studentHead.getStudentId());
    }
}
