/*
 * Connects PictureHomeworkDetailActivity to its layout: the constructor looks up each view by ID,
 * casts it to the field's type, stores it on the activity, and routes three clickable views to the
 * activity's onClick. Every lookup is required, so a missing or wrongly typed view fails here with
 * a message naming the field. unbind reverses this by clearing the activity's fields and the click
 * listeners, and may run only once.
 */
package com.peltaren.teacher.activity.picturehomeworkdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.CustomNestedScrollView;
import com.zennotor.common.widget.EvaluateTagView;
import com.zennotor.common.widget.TitleView;
import com.peltaren.teacher.R;

public class PictureHomeworkDetailActivity_ViewBinding<T extends PictureHomeworkDetailActivity> implements Unbinder {
  /**
   * Kept until unbind and null afterward, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener; the other two view fields serve the same
   * purpose.
   */
  private View viewRightTopText;

  private View viewReloadBtn;

  private View viewTitleRightBtn;

  @UiThread
  public PictureHomeworkDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // right_top_text is both a field and a click target, so it is found once, cast, and then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.right_top_text, "field 'rightTopText' and method 'onClick'");
    target.rightTopText = Utils.castView(view, R.id.right_top_text, "field 'rightTopText'", TextView.class);
    viewRightTopText = view;
    // DebouncingOnClickListener ignores clicks that follow another in quick succession before
    // handing the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evaluateTagView = Utils.findRequiredViewAsType(source, R.id.evaluate_tag_view, "field 'evaluateTagView'", EvaluateTagView.class);
    target.evaluateContentView = Utils.findRequiredViewAsType(source, R.id.evaluate_content_view, "field 'evaluateContentView'", TextView.class);
    target.evaluateContainer = Utils.findRequiredView(source, R.id.evaluate_container, "field 'evaluateContainer'");
    target.questionGrid = Utils.findRequiredViewAsType(source, R.id.question_grid, "field 'questionGrid'", GridView.class);
    target.answerGrid = Utils.findRequiredViewAsType(source, R.id.answer_grid, "field 'answerGrid'", GridView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.answerEmptyView = Utils.findRequiredViewAsType(source, R.id.answer_empty_view, "field 'answerEmptyView'", LinearLayout.class);
    target.evaluationTitleView = Utils.findRequiredViewAsType(source, R.id.evaluate_title_view, "field 'evaluationTitleView'", TitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestedScrollView.class);
    // reload_btn and title_right_btn have no field on the activity; they are looked up only to
    // attach onClick.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_btn, "method 'onClick'");
    viewTitleRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTopText = null;
    target.evaluateTagView = null;
    target.evaluateContentView = null;
    target.evaluateContainer = null;
    target.questionGrid = null;
    target.answerGrid = null;
    target.errorView = null;
    target.answerEmptyView = null;
    target.evaluationTitleView = null;
    target.scrollView = null;

    // The listeners capture the activity, so they are removed to drop those references along with
    // the fields.
    viewRightTopText.setOnClickListener(null);
    viewRightTopText = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
    viewTitleRightBtn.setOnClickListener(null);
    viewTitleRightBtn = null;

    this.target = null;
  }
}
