/*
 * Binds WeeklyScheduleActivity's view fields to views found under a source view, and sends clicks
 * on five of those views to the activity's onClick methods. The constructor looks up each view by
 * id through ButterKnife's Utils, writes it into the target's fields, and keeps the five clickable
 * views in its own fields. unbind later clears both, so the binding can be undone only once.
 */
package com.peltaren.teacher.activity.weeklycourseschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.tableview.TableLayout;
import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.ExpandableLinearLayout;

public class WeeklyScheduleActivity_ViewBinding<T extends WeeklyScheduleActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already unbound".
   */
  protected T target;

  /**
   * The five View fields below are kept only so unbind can remove their click listeners, since the
   * target's own fields are nulled first and the reload button has no target field at all.
   */
  private View imageBackView;

  private View weekSwitchContainer;

  private View rightTopTextView;

  private View switchYearContainer;

  private View reloadButton;

  @UiThread
  public WeeklyScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a layout
    // without any of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", FrameLayout.class);
    imageBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back view calls the no-argument onClick, unlike the other four views, which pass the
        // clicked view so one handler can branch on its id.
        target.onClick();
      }
    });
    target.weekTextView = Utils.findRequiredViewAsType(source, R.id.week_text_view, "field 'weekTextView'", TextView.class);
    target.weekSwitchIcon = Utils.findRequiredViewAsType(source, R.id.week_switch_icon, "field 'weekSwitchIcon'", ImageView.class);
    target.returnCurWeekHintView = Utils.findRequiredViewAsType(source, R.id.return_current_hint_view, "field 'returnCurWeekHintView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.week_switch_view, "field 'weekSwitchView' and method 'onClick'");
    target.weekSwitchView = Utils.castView(view, R.id.week_switch_view, "field 'weekSwitchView'", LinearLayout.class);
    weekSwitchContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_top_text, "field 'rightTopText' and method 'onClick'");
    target.rightTopText = Utils.castView(view, R.id.right_top_text, "field 'rightTopText'", TextView.class);
    rightTopTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hoursIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.hours_indicator_container, "field 'hoursIndicatorContainer'", LinearLayout.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TableLayout.class);
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year_view, "field 'yearView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_year_view, "field 'switchYearView' and method 'onClick'");
    target.switchYearView = Utils.castView(view, R.id.switch_year_view, "field 'switchYearView'", LinearLayout.class);
    switchYearContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.thumbRecyclerView = Utils.findRequiredViewAsType(source, R.id.week_list, "field 'thumbRecyclerView'", RecyclerView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLinearLayout.class);
    target.weekIndexContainer = Utils.findRequiredViewAsType(source, R.id.week_index_container, "field 'weekIndexContainer'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.weekListContainer = Utils.findRequiredViewAsType(source, R.id.week_list_container, "field 'weekListContainer'", LinearLayout.class);
    target.scrollTableView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollTableView'", ScrollView.class);
    // The reload button is looked up only to attach its click handler; no target field receives
    // it.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    reloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Overriding subclasses must call super so these fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.weekTextView = null;
    target.weekSwitchIcon = null;
    target.returnCurWeekHintView = null;
    target.weekSwitchView = null;
    target.toolbarTitle = null;
    target.rightTopText = null;
    target.hoursIndicatorContainer = null;
    target.tableLayout = null;
    target.yearView = null;
    target.switchYearView = null;
    target.thumbRecyclerView = null;
    target.expandableLayout = null;
    target.weekIndexContainer = null;
    target.emptyView = null;
    target.errorView = null;
    target.weekListContainer = null;
    target.scrollTableView = null;

    // The click listeners capture target, so they are removed here; otherwise views that outlive
    // this binding would keep the activity reachable.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    weekSwitchContainer.setOnClickListener(null);
    weekSwitchContainer = null;
    rightTopTextView.setOnClickListener(null);
    rightTopTextView = null;
    switchYearContainer.setOnClickListener(null);
    switchYearContainer = null;
    reloadButton.setOnClickListener(null);
    reloadButton = null;

    this.target = null;
  }
}
