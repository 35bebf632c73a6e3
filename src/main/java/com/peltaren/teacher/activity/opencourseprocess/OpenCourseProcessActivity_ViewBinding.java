/*
 * Connects the view fields of OpenCourseProcessActivity to its layout and releases them again. The
 * constructor looks up each id in source with Utils.findRequiredViewAsType, which throws with a
 * message naming the field when the view is missing or of another type, and stores the cast view
 * in the matching target field. unbind nulls the same fields and then drops target, so a second
 * unbind throws IllegalStateException. The type parameter lets a subclass of the activity be bound
 * through this class.
 */
package com.peltaren.teacher.activity.opencourseprocess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HorizontalProgressBar;
import com.peltaren.teacher.R;

public class OpenCourseProcessActivity_ViewBinding<T extends OpenCourseProcessActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread, and source must already contain every id listed, since each lookup is
   * required.
   */
  @UiThread
  public OpenCourseProcessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field descriptions appear only in the error thrown when a lookup fails.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTopBtn = Utils.findRequiredViewAsType(source, R.id.right_top_btn, "field 'rightTopBtn'", ImageView.class);
    target.rightTopIcon = Utils.findRequiredViewAsType(source, R.id.right_top_icon, "field 'rightTopIcon'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", HorizontalProgressBar.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", FrameLayout.class);
    target.rightTopText = Utils.findRequiredViewAsType(source, R.id.right_top_text, "field 'rightTopText'", TextView.class);
    target.firstTitle = Utils.findRequiredViewAsType(source, R.id.first_title, "field 'firstTitle'", ProcessItemTitleView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", ProcessItemTitleView.class);
    target.realNameCertView = Utils.findRequiredViewAsType(source, R.id.real_name_cert_view, "field 'realNameCertView'", ImageView.class);
    target.educationLevelView = Utils.findRequiredViewAsType(source, R.id.education_level_view, "field 'educationLevelView'", ImageView.class);
    target.teacherCreditView = Utils.findRequiredViewAsType(source, R.id.teacher_credit_view, "field 'teacherCreditView'", ImageView.class);
    target.thirdTitle = Utils.findRequiredViewAsType(source, R.id.third_title, "field 'thirdTitle'", ProcessItemTitleView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.level_text, "field 'levelText'", TextView.class);
    target.levelExamConclusion = Utils.findRequiredViewAsType(source, R.id.level_exam_conclusion, "field 'levelExamConclusion'", TextView.class);
    target.fourthTitle = Utils.findRequiredViewAsType(source, R.id.fourth_title, "field 'fourthTitle'", ProcessItemTitleView.class);
    target.courseInfoText = Utils.findRequiredViewAsType(source, R.id.course_info_text, "field 'courseInfoText'", TextView.class);
    target.firstContainer = Utils.findRequiredViewAsType(source, R.id.first_container, "field 'firstContainer'", LinearLayout.class);
    target.secondContainer = Utils.findRequiredViewAsType(source, R.id.second_container, "field 'secondContainer'", LinearLayout.class);
    target.thirdContainer = Utils.findRequiredViewAsType(source, R.id.third_container, "field 'thirdContainer'", LinearLayout.class);
    target.fourthContainer = Utils.findRequiredViewAsType(source, R.id.fourth_container, "field 'fourthContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind: the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here, so the activity holds no views after
    // unbind; a new binding needs a line in both places.
    target.toolbarTitle = null;
    target.rightTopBtn = null;
    target.rightTopIcon = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.imageBack = null;
    target.rightTopText = null;
    target.firstTitle = null;
    target.secondTitle = null;
    target.realNameCertView = null;
    target.educationLevelView = null;
    target.teacherCreditView = null;
    target.thirdTitle = null;
    target.levelText = null;
    target.levelExamConclusion = null;
    target.fourthTitle = null;
    target.courseInfoText = null;
    target.firstContainer = null;
    target.secondContainer = null;
    target.thirdContainer = null;
    target.fourthContainer = null;

    // Cleared last, so the check above fires on any later call.
    this.target = null;
  }
}
