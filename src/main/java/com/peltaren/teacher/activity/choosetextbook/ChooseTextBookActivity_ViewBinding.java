/*
 * Connects ChooseTextBookActivity's annotated fields to the views in its layout and wires the back
 * image to setupView. The constructor looks up six views by id, each checked against the field's
 * type, and installs a debouncing click listener on image_back; unbind reverses all of it.
 */
package com.peltaren.teacher.activity.choosetextbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.ExpandableLinearLayout;

public class ChooseTextBookActivity_ViewBinding<T extends ChooseTextBookActivity> implements Unbinder {
  protected T target;

  private View imageBackView;

  @UiThread
  public ChooseTextBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, with the quoted field name in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.mTextbookEditionList = Utils.findRequiredViewAsType(source, R.id.textbook_edition_list, "field 'mTextbookEditionList'", RecyclerView.class);
    target.expandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'expandableLinearLayout'", ExpandableLinearLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.textbookEditionContainer = Utils.findRequiredViewAsType(source, R.id.textbook_edition_container, "field 'textbookEditionContainer'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.image_back, "method 'setupView'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mTextbookEditionList = null;
    target.expandableLinearLayout = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.textbookEditionContainer = null;

    // The click listener is removed so the back view no longer holds a reference to target.
    imageBackView.setOnClickListener(null);
    imageBackView = null;

    this.target = null;
  }
}
