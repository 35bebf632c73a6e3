/*
 * Fills the seven annotated view fields of a contact row holder from the row's root view, each
 * looked up by id. unbind nulls all seven and clears the target, and fails if called a second
 * time. The adapter's holder binds from its constructor, so every field is set before any row is
 * bound.
 */
package com.peltaren.teacher.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.teacher.R;

public class ContactListAdapter$ContactListViewHolder_ViewBinding<T extends ContactListAdapter.ContactListViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public ContactListAdapter$ContactListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the row layout.
    target.roundCornerImageView = Utils.findRequiredViewAsType(source, R.id.roundCornerImageView, "field 'roundCornerImageView'", RoundCornerImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.starCountView = Utils.findRequiredViewAsType(source, R.id.star_count_view, "field 'starCountView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", TextView.class);
    target.outLayout = Utils.findRequiredViewAsType(source, R.id.out_layout, "field 'outLayout'", LinearLayout.class);
    // splitView and startLayout stay plain View, so no cast type is passed.
    target.splitView = Utils.findRequiredView(source, R.id.split_line_bottom_view, "field 'splitView'");
    target.startLayout = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundCornerImageView = null;
    target.nameView = null;
    target.starCountView = null;
    target.messageView = null;
    target.outLayout = null;
    target.splitView = null;
    target.startLayout = null;

    this.target = null;
  }
}
