/*
 * Binds the activity's five view fields from the inflated layout and attaches debounced click
 * listeners that call reloadEvaluateTags, saveEvaluate and tryGoBack; unbind undoes all of this
 * and may run only once.
 */
package com.peltaren.teacher.activity.homeworkevaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.SelectableEvaluateView;
import com.peltaren.teacher.R;

public class HomeworkEvaluateActivity_ViewBinding<T extends HomeworkEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View reloadButton;

  private View saveButton;

  private View backButton;

  @UiThread
  public HomeworkEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout, naming the field or
    // method in its message.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.normalView = Utils.findRequiredView(source, R.id.normal_view, "field 'normalView'");
    target.homeworkEvaluateTagsLl = Utils.findRequiredViewAsType(source, R.id.homework_evaluate_tags_ll, "field 'homeworkEvaluateTagsLl'", ViewGroup.class);
    target.homeworkEvaluateTagsView = Utils.findRequiredViewAsType(source, R.id.homework_evaluate_tags, "field 'homeworkEvaluateTagsView'", SelectableEvaluateView.class);
    target.evaluateTextView = Utils.findRequiredViewAsType(source, R.id.homework_evaluate_tea, "field 'evaluateTextView'", HQEditTextArea.class);
    reloadButton = Utils.findRequiredView(source, R.id.reload_btn, "method 'reloadEvaluateTags'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, which keeps a quick
    // double tap from starting two saves.
    reloadButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadEvaluateTags();
      }
    });
    saveButton = Utils.findRequiredView(source, R.id.homework_save_evaluate_tv, "method 'saveEvaluate'");
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEvaluate();
      }
    });
    backButton = Utils.findRequiredView(source, R.id.image_back, "method 'tryGoBack'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorView = null;
    target.normalView = null;
    target.homeworkEvaluateTagsLl = null;
    target.homeworkEvaluateTagsView = null;
    target.evaluateTextView = null;

    // Listeners are detached before the references are dropped so the buttons no longer reach the
    // activity.
    reloadButton.setOnClickListener(null);
    reloadButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    backButton.setOnClickListener(null);
    backButton = null;

    // Cleared last; this also marks the binding as released.
    this.target = null;
  }
}
