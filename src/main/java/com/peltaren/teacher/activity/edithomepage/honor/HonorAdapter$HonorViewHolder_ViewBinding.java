/*
 * Fills the eight view fields of a HonorViewHolder from the row view by id and clears them again
 * on unbind. Construction looks up each view in source and casts it to the field's type. Unbind
 * nulls every field and then drops its own target.
 */
package com.peltaren.teacher.activity.edithomepage.honor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.SwipeableLayout;

public class HonorAdapter$HonorViewHolder_ViewBinding<T extends HonorAdapter.HonorViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HonorAdapter$HonorViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has a
    // different type. The inflated row layout must therefore hold all eight ids with these view
    // classes.
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'deleteText'", TextView.class);
    target.honorItemTitle = Utils.findRequiredViewAsType(source, R.id.honor_item_title, "field 'honorItemTitle'", TextView.class);
    target.honorItemContent = Utils.findRequiredViewAsType(source, R.id.honor_item_content, "field 'honorItemContent'", TextView.class);
    target.honorPicture = Utils.findRequiredViewAsType(source, R.id.honor_picture, "field 'honorPicture'", ImageView.class);
    target.mainItem = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'mainItem'", LinearLayout.class);
    target.honorItem = Utils.findRequiredViewAsType(source, R.id.honor_item, "field 'honorItem'", SwipeableLayout.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", ImageView.class);
    target.titleLeftIcon = Utils.findRequiredViewAsType(source, R.id.title_left_icon, "field 'titleLeftIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second unbind call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteText = null;
    target.honorItemTitle = null;
    target.honorItemContent = null;
    target.honorPicture = null;
    target.mainItem = null;
    target.honorItem = null;
    target.editBtn = null;
    target.titleLeftIcon = null;

    // Clearing target last is what arms the guard above for any repeated call.
    this.target = null;
  }
}
