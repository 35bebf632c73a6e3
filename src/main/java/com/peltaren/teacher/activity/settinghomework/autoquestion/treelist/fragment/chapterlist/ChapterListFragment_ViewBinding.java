/*
 * Binds the submit button to nextStep and the textbook view to clickSetting on top of the base
 * bindings. The debouncing listeners drop rapid repeat taps. unbind runs the base unbind, then
 * detaches both listeners and releases the views.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.chapterlist;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.BaseListFragment_ViewBinding;

public class ChapterListFragment_ViewBinding<T extends ChapterListFragment> extends BaseListFragment_ViewBinding<T> {
  private View submitButtonView;
  private View chooseTextbookView;

  @UiThread
  public ChapterListFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the bound method for that error.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'nextStep'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_textbook_view, "method 'clickSetting'");
    chooseTextbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    chooseTextbookView.setOnClickListener(null);
    chooseTextbookView = null;
  }
}
