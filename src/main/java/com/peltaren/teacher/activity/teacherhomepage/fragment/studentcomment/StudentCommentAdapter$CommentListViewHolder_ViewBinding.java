/*
 * Finds the evaluate info view in a comment row and assigns it to the holder's field. unbind
 * clears that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.EvaluateInfoView;
import com.peltaren.teacher.R;

public class StudentCommentAdapter$CommentListViewHolder_ViewBinding<T extends StudentCommentAdapter.CommentListViewHolder>
        implements Unbinder {

    protected T target;

    @UiThread
    public StudentCommentAdapter$CommentListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the row layout lacks this id or the view is not an EvaluateInfoView.
        target.evaluateInfo = Utils.findRequiredViewAsType(source, R.id.evaluate_info, "field 'evaluateInfo'", EvaluateInfoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.evaluateInfo = null;

        this.target = null;
    }
}
