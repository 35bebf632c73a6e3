/*
 * Connects ChapterListFragment's annotated fields to views in the inflated layout by id, and
 * forwards clicks on the submit and textbook views to nextStep and chooseStage. The constructor
 * fills the fields and installs the listeners, and unbind later reverses both, so the calls must
 * go bind first, then unbind exactly once.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ChapterListFragment_ViewBinding<T extends ChapterListFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View submitButtonView;

  private View chooseTextbookView;

  @UiThread
  public ChapterListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so layout mismatches surface at bind time.
    target.cityLocation = Utils.findRequiredViewAsType(source, R.id.city_location, "field 'cityLocation'", TextView.class);
    target.chapterListView = Utils.findRequiredViewAsType(source, R.id.chapter_list_view, "field 'chapterListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitView' and method 'nextStep'");
    target.submitView = Utils.castView(view, R.id.submit_button, "field 'submitView'", TextView.class);
        submitButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not start the
    // preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_textbook_view, "method 'chooseStage'");
        chooseTextbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStage();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityLocation = null;
    target.chapterListView = null;
    target.submitView = null;
    target.emptyViewText = null;
    target.emptyView = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    chooseTextbookView.setOnClickListener(null);
    chooseTextbookView = null;

    this.target = null;
  }
}
