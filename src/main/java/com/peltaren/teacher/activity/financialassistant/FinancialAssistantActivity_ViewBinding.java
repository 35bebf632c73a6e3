/*
 * Connects the activity's ButterKnife-annotated fields and its back-button handler to views in a
 * given layout, and undoes that connection on unbind. The constructor looks up each required view
 * by id and stores it on the target. It routes clicks on the back view through a debouncing
 * listener to target.onClick(). unbind clears the same fields and the listener and may run only
 * once; a second call throws IllegalStateException.
 */
package com.peltaren.teacher.activity.financialassistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class FinancialAssistantActivity_ViewBinding<T extends FinancialAssistantActivity> implements Unbinder {
  protected T target;

  private View imageBackView;

  @UiThread
  public FinancialAssistantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", FrameLayout.class);
    // Kept so unbind can remove the click listener after the target field has been nulled.
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.noDataIconView = Utils.findRequiredViewAsType(source, R.id.no_data_icon_view, "field 'noDataIconView'", ImageView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.noDataIconView = null;
    target.noDataTips = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;

    this.target = null;
  }
}
