/*
 * ButterKnife Unbinder whose target is the adapter itself. It looks up seven views by id under the
 * given source view and stores them in the adapter's fields of the same name, and unbind nulls
 * them again. Unlike the holder's binding, it does not touch mainItem, experienceItem, the text
 * views or deleteText.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class TeachExperienceAdapter_ViewBinding<T extends TeachExperienceAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public TeachExperienceAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source, so source must contain the nodes,
    // lines and edit button.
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
    // Calling unbind twice throws, because target is null after the first call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nodeBlueCircle = null;
    target.firstNodeLine = null;
    target.nodeOrangeCircle = null;
    target.secondNodeLine = null;
    target.editBtn = null;
    target.longDividerLine = null;
    target.shortDividerLine = null;

    this.target = null;
  }
}
