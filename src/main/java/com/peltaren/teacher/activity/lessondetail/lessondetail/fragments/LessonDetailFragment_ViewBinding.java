/*
 * Binds the twenty-three annotated view fields of a LessonDetailFragment to views under the
 * fragment's root view and clears them again. ButterKnife.bind in the fragment's initView leads
 * here, so the fields are usable only after initView has run. The constructor looks up every id at
 * once, so each id must exist in the fragment layout with the declared type. unbind nulls every
 * field and then the target, so it works once per binding.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.teacher.R;

public class LessonDetailFragment_ViewBinding<T extends LessonDetailFragment> implements Unbinder {
  /**
   * Held so that unbind can clear the same fragment's fields; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public LessonDetailFragment_ViewBinding(T target, View source) {
    // The target is stored before the lookups. If a lookup throws, the fields assigned so far stay
    // set on the fragment.
    this.target = target;

    // A missing id or a wrong view type throws an exception whose message names the field, which
    // points at the layout entry to check.
    target.adjustLessonTimeTv =
        Utils.findRequiredViewAsType(source, R.id.adjust_lesson_time_tv, "field 'adjustLessonTimeTv'", TextView.class);
    target.adjustLessonStateTv =
        Utils.findRequiredViewAsType(source, R.id.adjust_lesson_state_tv, "field 'adjustLessonStateTv'",
            TextView.class);
    target.adjustLessonArea =
        Utils.findRequiredViewAsType(source, R.id.adjust_lesson_area, "field 'adjustLessonArea'", LinearLayout.class);
    target.starLevelView =
        Utils.findRequiredViewAsType(source, R.id.star_level_view, "field 'starLevelView'", StarRatingBar.class);
    target.studentBehaviorDescribeTv = Utils
        .findRequiredViewAsType(source, R.id.student_behavior_describe_tv, "field 'studentBehaviorDescribeTv'",
            TextView.class);
    target.scoreStudyAttitude =
        Utils.findRequiredViewAsType(source, R.id.score_study_attitude, "field 'scoreStudyAttitude'", TextView.class);
    target.scoreStudyEffect =
        Utils.findRequiredViewAsType(source, R.id.score_study_effect, "field 'scoreStudyEffect'", TextView.class);
    target.scoreStudyResult =
        Utils.findRequiredViewAsType(source, R.id.score_study_result, "field 'scoreStudyResult'", TextView.class);
    target.studentBehaviorArea = Utils
        .findRequiredViewAsType(source, R.id.student_behavior_area, "field 'studentBehaviorArea'", LinearLayout.class);
    target.rectBtnView = Utils.findRequiredViewAsType(source, R.id.rect_btn_view, "field 'rectBtnView'", TextView.class);
    target.classBeginTimeTv =
        Utils.findRequiredViewAsType(source, R.id.class_begin_time_tv, "field 'classBeginTimeTv'", TextView.class);
    target.schoolNameTv =
        Utils.findRequiredViewAsType(source, R.id.school_name_tv, "field 'schoolNameTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.distanceContentLl =
        Utils.findRequiredViewAsType(source, R.id.distance_content_ll, "field 'distanceContentLl'", LinearLayout.class);
    target.schoolAddressTv =
        Utils.findRequiredViewAsType(source, R.id.school_address_tv, "field 'schoolAddressTv'", TextView.class);
    target.seatNumberTv =
        Utils.findRequiredViewAsType(source, R.id.seat_number_tv, "field 'seatNumberTv'", TextView.class);
    target.schoolDetailBtn =
        Utils.findRequiredViewAsType(source, R.id.school_detail_btn, "field 'schoolDetailBtn'", TextView.class);
    target.classInfoContainer =
        Utils.findRequiredViewAsType(source, R.id.class_info_container, "field 'classInfoContainer'", LinearLayout.class);
    target.lessonTimeItemContainer =
        Utils.findRequiredViewAsType(source, R.id.lesson_time_item_container, "field 'lessonTimeItemContainer'", LinearLayout.class);
    target.lessonTimeArea =
        Utils.findRequiredViewAsType(source, R.id.lesson_time_area, "field 'lessonTimeArea'", LinearLayout.class);
    // Here the field name and the id differ: the view under R.id.tag_tv fills classLateTag, and
    // the error message names classLateTag.
    target.classLateTag =
        Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'classLateTag'", TextView.class);
    target.scrollView =
            Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The lookup checks the view against DoorPasswordView, so the layout must declare that widget
    // type under this id.
    target.doorPasswordView = Utils.findRequiredViewAsType(source, R.id.door_password_view, "field 'doorPasswordView'", DoorPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adjustLessonTimeTv = null;
    target.adjustLessonStateTv = null;
    target.adjustLessonArea = null;
    target.starLevelView = null;
    target.studentBehaviorDescribeTv = null;
    target.scoreStudyAttitude = null;
    target.scoreStudyEffect = null;
    target.scoreStudyResult = null;
    target.studentBehaviorArea = null;
    target.rectBtnView = null;
    target.classBeginTimeTv = null;
    target.schoolNameTv = null;
    target.distanceTv = null;
    target.distanceContentLl = null;
    target.schoolAddressTv = null;
    target.seatNumberTv = null;
    target.schoolDetailBtn = null;
    target.classInfoContainer = null;
    target.lessonTimeItemContainer = null;
    target.lessonTimeArea = null;
    target.classLateTag = null;
      target.scrollView = null;
      target.doorPasswordView = null;

    // Releasing the fragment here lets it be collected even if the binding object outlives the
    // view.
    this.target = null;
  }
}
