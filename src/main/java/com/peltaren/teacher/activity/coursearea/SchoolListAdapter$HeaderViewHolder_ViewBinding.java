/*
 * Binds the header row's views to the fields of a SchoolListAdapter.HeaderViewHolder and wires a
 * debounced click on the located-address layout to goLocationPage. The constructor looks up each
 * view by id in the given source view and fails if one is missing. unbind reverses this by nulling
 * each field, detaching the click listener and dropping the target, so it can succeed only once.
 */
package com.peltaren.teacher.activity.coursearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class SchoolListAdapter$HeaderViewHolder_ViewBinding<T extends SchoolListAdapter.HeaderViewHolder>
  implements Unbinder
{
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;
  /**
   * Kept only so unbind can remove the click listener set on the success layout.
   */
  private View clickView;

  @UiThread
  public SchoolListAdapter$HeaderViewHolder_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, hence the combined description used
    // in the missing-view error.
    view = Utils.findRequiredView(source, R.id.positioned_success_layout, "field 'locationSuccessedLayout' and method 'goLocationPage'");
    target.locationSuccessedLayout = Utils.castView(view, R.id.positioned_success_layout, "field 'locationSuccessedLayout'", LinearLayout.class);
    this.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.goLocationPage();
      }
    });
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_type_layout, "field 'labelLayout'", LinearLayout.class);
    target.locationSuccessView = Utils.findRequiredViewAsType(source, R.id.location_success_lable, "field 'locationSuccessView'", TextView.class);
    target.locationTypeLabelLeftView = Utils.findRequiredViewAsType(source, R.id.location_type_label_left_view, "field 'locationTypeLabelLeftView'", TextView.class);
    target.locationTypeLabelRightView = Utils.findRequiredViewAsType(source, R.id.location_type_lable_right_view, "field 'locationTypeLabelRightView'", TextView.class);
    target.locationTypeImage = Utils.findRequiredViewAsType(source, R.id.location_type_image_view, "field 'locationTypeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.locationSuccessedLayout = null;
    target.labelLayout = null;
    target.locationSuccessView = null;
    target.locationTypeLabelLeftView = null;
    target.locationTypeLabelRightView = null;
    target.locationTypeImage = null;

    // Detaching the listener stops the view from holding a reference to the unbound holder through
    // the anonymous class.
    this.clickView.setOnClickListener(null);
    this.clickView = null;
    this.target = null;
  }
}
