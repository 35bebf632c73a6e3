/*
 * Connects a TeachExperienceAdapter.TeacherExperienceViewHolder's date, title and content fields
 * to the views with matching IDs in a row layout. Each lookup in the constructor fails if the view
 * is missing or is not a TextView. unbind nulls all three fields and the target, so a second call
 * throws IllegalStateException.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class TeachExperienceAdapter$TeacherExperienceViewHolder_ViewBinding<T extends TeachExperienceAdapter.TeacherExperienceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeachExperienceAdapter$TeacherExperienceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dateIntervalText = Utils.findRequiredViewAsType(source, R.id.date_interval_text, "field 'dateIntervalText'", TextView.class);
    target.experienceItemTitle = Utils.findRequiredViewAsType(source, R.id.experience_item_title, "field 'experienceItemTitle'", TextView.class);
    // All three fields are checked as TextView, so the layout must keep these IDs on text views.
    target.experienceItemContent = Utils.findRequiredViewAsType(source, R.id.experience_item_content, "field 'experienceItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateIntervalText = null;
    target.experienceItemTitle = null;
    target.experienceItemContent = null;

    this.target = null;
  }
}
