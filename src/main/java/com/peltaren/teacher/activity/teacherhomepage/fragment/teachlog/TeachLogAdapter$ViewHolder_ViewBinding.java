/*
 * Wires the views of one teach-log list row into a TeachLogAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id in the inflated row and assigns it to the
 * holder's field. unbind nulls those fields and drops the target, so it can succeed only once.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teachlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class TeachLogAdapter$ViewHolder_ViewBinding<T extends TeachLogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeachLogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView. The quoted string names the field in that error message.
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'gradeName'", TextView.class);
    target.createLogTime = Utils.findRequiredViewAsType(source, R.id.log_date, "field 'createLogTime'", TextView.class);
    target.teachLog = Utils.findRequiredViewAsType(source, R.id.create_log_time, "field 'teachLog'", TextView.class);
    target.teachPoint = Utils.findRequiredViewAsType(source, R.id.teach_point, "field 'teachPoint'", TextView.class);
    target.splitLineBottomView = Utils.findRequiredView(source, R.id.split_line_bottom_view, "field 'splitLineBottomView'");
    target.teachLogTip = Utils.findRequiredView(source, R.id.teach_log_tip, "field 'teachLogTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.studentName = null;
    target.gradeName = null;
    target.createLogTime = null;
    target.teachLog = null;
    target.teachPoint = null;
    target.splitLineBottomView = null;
    target.teachLogTip = null;

    this.target = null;
  }
}
