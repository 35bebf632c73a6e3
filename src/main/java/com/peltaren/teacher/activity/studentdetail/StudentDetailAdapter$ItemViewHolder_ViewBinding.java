/*
 * Binds ItemViewHolder's single field, the StudentDetailItemView, to its view by id, and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.peltaren.teacher.activity.studentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.StudentDetailItemView;

public class StudentDetailAdapter$ItemViewHolder_ViewBinding<T extends StudentDetailAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public StudentDetailAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws with the quoted field name if student_item_view is missing or is not a
        // StudentDetailItemView.
        target.studentItemView = Utils.findRequiredViewAsType(source, R.id.student_item_view, "field 'studentItemView'", StudentDetailItemView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.studentItemView = null;

        // Nulling target last lets the check above detect a second unbind.
        this.target = null;
    }
}
