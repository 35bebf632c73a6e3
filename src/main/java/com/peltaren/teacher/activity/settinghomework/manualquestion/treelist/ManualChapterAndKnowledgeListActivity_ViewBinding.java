/*
 * Binds the list activity's views by id: the pager and both tab buttons go into the target's
 * fields, and debounced click listeners on the two tab buttons and the back view call the matching
 * handlers. unbind reverses this by nulling the fields, removing the listeners and dropping the
 * target, and a second call throws IllegalStateException.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.NoScrollViewPager;
import com.peltaren.teacher.R;

public class ManualChapterAndKnowledgeListActivity_ViewBinding<T extends ManualChapterAndKnowledgeListActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View knowledgeButtonView;

  private View textBookButtonView;

  /**
   * The back view has no field in the target; it is kept only for its listener.
   */
  private View backView;

  @UiThread
  public ManualChapterAndKnowledgeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a NoScrollViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.no_scroll_viewpage, "field 'vp'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.knowledge_radio_button, "field 'knowLadgeButton' and method 'onKnowledgeRadioButtonClick'");
    target.knowLadgeButton = Utils.castView(view, R.id.knowledge_radio_button, "field 'knowLadgeButton'", Button.class);
    knowledgeButtonView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been re-enabled, which prevents double tab switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowledgeRadioButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textbook_radio_button, "field 'textBookButton' and method 'onTextBookRadioButtonClick'");
    target.textBookButton = Utils.castView(view, R.id.textbook_radio_button, "field 'textBookButton'", Button.class);
    textBookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextBookRadioButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'finishWithoutAnimation'");
    backView = view;
    // Both the toolbar back view and the back key end up in finishWithoutAnimation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishWithoutAnimation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after everything was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.knowLadgeButton = null;
    target.textBookButton = null;

    // Listeners are removed so the views no longer hold references to the activity.
    knowledgeButtonView.setOnClickListener(null);
    knowledgeButtonView = null;
    textBookButtonView.setOnClickListener(null);
    textBookButtonView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
