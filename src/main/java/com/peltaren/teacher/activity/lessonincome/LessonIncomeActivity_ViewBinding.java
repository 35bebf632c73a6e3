package com.peltaren.teacher.activity.lessonincome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * Connects a LessonIncomeActivity to its layout. The constructor looks up each annotated field's
 * view in source by id and type, and puts click listeners on the back image and reload button that
 * forward to target.onClick. unbind reverses this, nulling every field and removing both
 * listeners.
 */
public class LessonIncomeActivity_ViewBinding<T extends LessonIncomeActivity> implements Unbinder {
  protected T target;

  private View viewImageBack;

  private View viewReloadBtn;

  @UiThread
  public LessonIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch fails at bind time.
    target.accountPrice = Utils.findRequiredViewAsType(source, R.id.account_price, "field 'accountPrice'", TextView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.stageAndSubject = Utils.findRequiredViewAsType(source, R.id.stage_and_subject, "field 'stageAndSubject'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_end_time, "field 'startAndEndTime'", TextView.class);
    target.priceList = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'priceList'", ListView.class);
    target.allViewLayout = Utils.findRequiredViewAsType(source, R.id.all_view_layout, "field 'allViewLayout'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    // The clickable views are kept so that unbind can remove their listeners.
    viewImageBack = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
    // handled, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountPrice = null;
    target.studentName = null;
    target.stageAndSubject = null;
    target.duration = null;
    target.data = null;
    target.startAndEndTime = null;
    target.priceList = null;
    target.allViewLayout = null;
    target.errorView = null;
    target.toolbarTitle = null;
    target.week = null;

    // The listeners hold target, so clearing them removes the views' references back to the
    // activity.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    this.target = null;
  }
}
