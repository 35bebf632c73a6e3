/*
 * ButterKnife Unbinder for the adapter's row view holder. Its constructor looks up each view by id
 * in the row and assigns it to the holder's field of the same name, and unbind later nulls those
 * same fields. ButterKnife.bind in TeachExperienceViewHolder's constructor creates it, so the
 * fields are filled before onBindViewHolder reads them.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.SwipeableLayout;

public class TeachExperienceAdapter$TeachExperienceViewHolder_ViewBinding<T extends TeachExperienceAdapter.TeachExperienceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeachExperienceAdapter$TeachExperienceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source view or its view is not
    // of the given class, and the quoted text names the field in that error.
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'deleteText'", TextView.class);
    target.dateIntervalText = Utils.findRequiredViewAsType(source, R.id.date_interval_text, "field 'dateIntervalText'", TextView.class);
    target.experienceItemTitle = Utils.findRequiredViewAsType(source, R.id.experience_item_title, "field 'experienceItemTitle'", TextView.class);
    target.experienceItemContent = Utils.findRequiredViewAsType(source, R.id.experience_item_content, "field 'experienceItemContent'", TextView.class);
    target.mainItem = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'mainItem'", RelativeLayout.class);
    target.experienceItem = Utils.findRequiredViewAsType(source, R.id.experience_item, "field 'experienceItem'", SwipeableLayout.class);
    // These fields are plain Views, so only the view's presence is checked, not its class.
    target.nodeBlueCircle = Utils.findRequiredView(source, R.id.node_blue_circle, "field 'nodeBlueCircle'");
    target.firstNodeLine = Utils.findRequiredView(source, R.id.first_node_line, "field 'firstNodeLine'");
    target.nodeOrangeCircle = Utils.findRequiredView(source, R.id.node_orange_circle, "field 'nodeOrangeCircle'");
    target.secondNodeLine = Utils.findRequiredView(source, R.id.second_node_line, "field 'secondNodeLine'");
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", ImageView.class);
    target.longDividerLine = Utils.findRequiredView(source, R.id.long_divider_line, "field 'longDividerLine'");
    target.shortDividerLine = Utils.findRequiredView(source, R.id.short_divider_line, "field 'shortDividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error rather than a silent no-op, because the first call clears target
    // at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteText = null;
    target.dateIntervalText = null;
    target.experienceItemTitle = null;
    target.experienceItemContent = null;
    target.mainItem = null;
    target.experienceItem = null;
    target.nodeBlueCircle = null;
    target.firstNodeLine = null;
    target.nodeOrangeCircle = null;
    target.secondNodeLine = null;
    target.editBtn = null;
    target.longDividerLine = null;
    target.shortDividerLine = null;

    // Dropping the target reference releases the holder and marks this binding as spent.
    this.target = null;
  }
}
