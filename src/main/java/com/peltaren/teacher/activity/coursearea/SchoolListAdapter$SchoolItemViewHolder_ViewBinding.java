/*
 * Binds the views of one school row to the fields of a SchoolListAdapter.SchoolItemViewHolder by
 * id, each lookup failing if the view is absent from the source view, and unbind nulls those
 * fields and the target again. No click listeners are set here, because the adapter attaches them
 * on every bind.
 */
package com.peltaren.teacher.activity.coursearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class SchoolListAdapter$SchoolItemViewHolder_ViewBinding<T extends SchoolListAdapter.SchoolItemViewHolder>
  implements Unbinder
{
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  protected T target;

  @UiThread
  public SchoolListAdapter$SchoolItemViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    target.schoolItem = Utils.findRequiredViewAsType(source, R.id.school_item, "field 'schoolItem'", LinearLayout.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.schoolAddress = Utils.findRequiredViewAsType(source, R.id.school_address, "field 'schoolAddress'", TextView.class);
    target.schoolAddressContainer = Utils.findRequiredViewAsType(source, R.id.school_address_container, "field 'schoolAddressContainer'", LinearLayout.class);
    target.schoolDistance = Utils.findRequiredViewAsType(source, R.id.school_distance, "field 'schoolDistance'", TextView.class);
    target.joinState = Utils.findRequiredViewAsType(source, R.id.school_state, "field 'joinState'", TextView.class);
    // Bound as a plain View because the adapter only changes its visibility.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.joinContainer = Utils.findRequiredViewAsType(source, R.id.join_container, "field 'joinContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.schoolItem = null;
    target.schoolName = null;
    target.schoolAddress = null;
    target.schoolAddressContainer = null;
    target.schoolDistance = null;
    target.joinState = null;
    target.bottomLine = null;
    target.joinContainer = null;

    this.target = null;
  }
}
