/*
 * Links the activity's view fields to the views in its layout and releases them again. The
 * constructor looks up each id in the source view and assigns the result to the matching field on
 * the target. unbind later sets every one of those fields to null, then drops the target, so each
 * binding can be undone only once.
 */
package com.zennotor.common.utils.activityhelper.changelessondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.R;
import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.LessonInfoView;

/**
 * The type parameter lets the binding serve any subclass of the activity, because every field it
 * sets is declared on the base class.
 */
public class BaseChangeLessonDetailActivity_ViewBinding<T extends BaseChangeLessonDetailActivity> implements Unbinder {
  /**
   * Stays set until unbind; once it is null, the bindings count as already cleared.
   */
  protected T target;

  @UiThread
  public BaseChangeLessonDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name appears in that error message.
    target.introductionView = Utils.findRequiredViewAsType(source, R.id.introduction_view, "field 'introductionView'", IntroductionView.class);
    target.rejectTitleBoardView = Utils.findRequiredViewAsType(source, R.id.reject_title_board_view, "field 'rejectTitleBoardView'", BoardTitleView.class);
    target.rejectReasonView = Utils.findRequiredViewAsType(source, R.id.reject_reason_view, "field 'rejectReasonView'", TextView.class);
    target.rejectReasonContainer = Utils.findRequiredViewAsType(source, R.id.reject_reason_container, "field 'rejectReasonContainer'", LinearLayout.class);
    target.adjustTitleBoardView = Utils.findRequiredViewAsType(source, R.id.adjust_title_board_view, "field 'adjustTitleBoardView'", BoardTitleView.class);
    target.adjustReasonView = Utils.findRequiredViewAsType(source, R.id.adjust_reason_view, "field 'adjustReasonView'", TextView.class);
    target.adjustReasonContainer = Utils.findRequiredViewAsType(source, R.id.adjust_reason_container, "field 'adjustReasonContainer'", LinearLayout.class);
    target.titleBoardView = Utils.findRequiredViewAsType(source, R.id.title_board_view, "field 'titleBoardView'", BoardTitleView.class);
    target.newLessonContainer = Utils.findRequiredViewAsType(source, R.id.new_lesson_container, "field 'newLessonContainer'", LinearLayout.class);
    // This field is a plain View, so it uses findRequiredView without a type check.
    target.bottomButtonAdjustView = Utils.findRequiredView(source, R.id.bottom_button_adjust_view, "field 'bottomButtonAdjustView'");
    target.denyButton = Utils.findRequiredViewAsType(source, R.id.deny_button, "field 'denyButton'", TextView.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", TextView.class);
    target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.newLessonInfoView = Utils.findRequiredViewAsType(source, R.id.new_lesson_info_view, "field 'newLessonInfoView'", LessonInfoView.class);
    target.oldLessonInfoView = Utils.findRequiredViewAsType(source, R.id.old_lesson_info_view, "field 'oldLessonInfoView'", LessonInfoView.class);
    target.oldLessonTitleView = Utils.findRequiredViewAsType(source, R.id.old_lesson_title_view, "field 'oldLessonTitleView'", BoardTitleView.class);
    target.changeLessonSuccessTipsTv = Utils.findRequiredViewAsType(source, R.id.change_lesson_success_tips_tv, "field 'changeLessonSuccessTipsTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null releases the activity's references to the layout's views.
    target.introductionView = null;
    target.rejectTitleBoardView = null;
    target.rejectReasonView = null;
    target.rejectReasonContainer = null;
    target.adjustTitleBoardView = null;
    target.adjustReasonView = null;
    target.adjustReasonContainer = null;
    target.titleBoardView = null;
    target.newLessonContainer = null;
    target.bottomButtonAdjustView = null;
    target.denyButton = null;
    target.agreeButton = null;
    target.bottomButtonContainer = null;
    target.contentContainer = null;
    target.newLessonInfoView = null;
    target.oldLessonInfoView = null;
    target.oldLessonTitleView = null;
    target.changeLessonSuccessTipsTv = null;
    target.scrollView = null;

    // Clearing target last is what makes the null check above reject a repeated call.
    this.target = null;
  }
}
