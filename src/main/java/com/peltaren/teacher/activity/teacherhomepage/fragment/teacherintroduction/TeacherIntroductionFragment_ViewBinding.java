/*
 * Connects the fragment's annotated fields to the views of its inflated layout. The constructor
 * looks up each id in the source view and assigns the result straight into the target's
 * package-private fields, and ButterKnife.bind creates it when the fragment binds. Ids bound to
 * plain View fields use findRequiredView, while typed fields use findRequiredViewAsType, which
 * also checks the view's class. unbind reverses every assignment, and it may be called only once.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teacherintroduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.peltaren.teacher.R;

public class TeacherIntroductionFragment_ViewBinding<T extends TeacherIntroductionFragment> implements Unbinder {
  /**
   * Held until unbind so the bound fields can be cleared; null afterwards marks the binding as
   * released.
   */
  protected T target;

  /**
   * Must run on the main thread because it reads the view hierarchy; a missing id or a view of the
   * wrong type makes ButterKnife throw, and the quoted field name is used in that error message.
   */
  @UiThread
  public TeacherIntroductionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each assignment writes directly into a non-private field of the fragment, which is why those
    // fields cannot be private.
    target.courseSubject = Utils.findRequiredViewAsType(source, R.id.course_subject, "field 'courseSubject'", TextView.class);
    target.courseGrade = Utils.findRequiredViewAsType(source, R.id.course_grade, "field 'courseGrade'", TagContainerLayout.class);
    // Plain View fields need no type check, so only presence is verified here.
    target.innerLayoutAdjustView31 = Utils.findRequiredView(source, R.id.inner_layout_adjust_view_3_1, "field 'innerLayoutAdjustView31'");
    target.courseClassroomName = Utils.findRequiredViewAsType(source, R.id.course_classroom_name, "field 'courseClassroomName'", TextView.class);
    target.addressInfo = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'addressInfo'", TextView.class);
    target.noAddressView = Utils.findRequiredViewAsType(source, R.id.no_address_view, "field 'noAddressView'", ImageView.class);
    target.courseAddress = Utils.findRequiredViewAsType(source, R.id.course_address, "field 'courseAddress'", TextView.class);
    target.detailTitleView = Utils.findRequiredViewAsType(source, R.id.detail_title_view, "field 'detailTitleView'", TextView.class);
    target.layoutGotoCommunity = Utils.findRequiredViewAsType(source, R.id.layout_goto_community, "field 'layoutGotoCommunity'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.checkMoreClassroom = Utils.findRequiredViewAsType(source, R.id.check_more_classroom, "field 'checkMoreClassroom'", RelativeLayout.class);
    // This container is what showClassrooms hides or shows as a whole.
    target.courseInfoContent = Utils.findRequiredViewAsType(source, R.id.course_info_content, "field 'courseInfoContent'", LinearLayout.class);
    target.teachFeatureTitle = Utils.findRequiredViewAsType(source, R.id.teach_feature_title, "field 'teachFeatureTitle'", TextView.class);
    target.teachFeatureContent = Utils.findRequiredViewAsType(source, R.id.teach_feature_content, "field 'teachFeatureContent'", TextView.class);
    target.teachFeatureContainer = Utils.findRequiredViewAsType(source, R.id.teach_feature_container, "field 'teachFeatureContainer'", FrameLayout.class);
    target.successSampleTitle = Utils.findRequiredViewAsType(source, R.id.success_sample_title, "field 'successSampleTitle'", TextView.class);
    target.successSampleList = Utils.findRequiredViewAsType(source, R.id.success_sample_list, "field 'successSampleList'", RecyclerView.class);
    target.successSampleContainer = Utils.findRequiredViewAsType(source, R.id.success_sample_container, "field 'successSampleContainer'", FrameLayout.class);
    target.teachExperienceTitle = Utils.findRequiredViewAsType(source, R.id.teach_experience_title, "field 'teachExperienceTitle'", TextView.class);
    target.teachExperienceList = Utils.findRequiredViewAsType(source, R.id.teach_experience_list, "field 'teachExperienceList'", RecyclerView.class);
    target.teachExperienceContainer = Utils.findRequiredViewAsType(source, R.id.teach_experience_container, "field 'teachExperienceContainer'", FrameLayout.class);
    target.honorTitle = Utils.findRequiredViewAsType(source, R.id.honor_title, "field 'honorTitle'", TextView.class);
    target.honorList = Utils.findRequiredViewAsType(source, R.id.honor_list, "field 'honorList'", RecyclerView.class);
    target.honorContainer = Utils.findRequiredViewAsType(source, R.id.honor_container, "field 'honorContainer'", FrameLayout.class);
    target.teacherShowTitle = Utils.findRequiredViewAsType(source, R.id.teacher_show_title, "field 'teacherShowTitle'", TextView.class);
    target.teacherShowList = Utils.findRequiredViewAsType(source, R.id.teacher_show_list, "field 'teacherShowList'", RecyclerView.class);
    target.checkMoreClassroomText = Utils.findRequiredViewAsType(source, R.id.check_more_classroom_text, "field 'checkMoreClassroomText'", TextView.class);
    target.checkMoreClassroomImage = Utils.findRequiredViewAsType(source, R.id.check_more_classroom_image, "field 'checkMoreClassroomImage'", ImageView.class);
    // The five divider views are bound untyped, because only their visibility is changed.
    target.teachFeatureSpline = Utils.findRequiredView(source, R.id.teach_feature_spline, "field 'teachFeatureSpline'");
    target.teachExperienceSpline = Utils.findRequiredView(source, R.id.teach_experience_spline, "field 'teachExperienceSpline'");
    target.successSampleSpline = Utils.findRequiredView(source, R.id.success_sample_spline, "field 'successSampleSpline'");
    target.honorTitleSpline = Utils.findRequiredView(source, R.id.honor_title_spline, "field 'honorTitleSpline'");
    target.teacherShowSpline = Utils.findRequiredView(source, R.id.teacher_show_spline, "field 'teacherShowSpline'");
  }

  /**
   * Subclasses overriding this must call super so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views so the fragment no longer holds the old hierarchy;
    // the order matches the constructor.
    target.courseSubject = null;
    target.courseGrade = null;
    target.innerLayoutAdjustView31 = null;
    target.courseClassroomName = null;
    target.addressInfo = null;
    target.noAddressView = null;
    target.courseAddress = null;
    target.detailTitleView = null;
    target.layoutGotoCommunity = null;
    target.contentContainer = null;
    target.checkMoreClassroom = null;
    target.courseInfoContent = null;
    target.teachFeatureTitle = null;
    target.teachFeatureContent = null;
    target.teachFeatureContainer = null;
    target.successSampleTitle = null;
    target.successSampleList = null;
    target.successSampleContainer = null;
    target.teachExperienceTitle = null;
    target.teachExperienceList = null;
    target.teachExperienceContainer = null;
    target.honorTitle = null;
    target.honorList = null;
    target.honorContainer = null;
    target.teacherShowTitle = null;
    target.teacherShowList = null;
    target.checkMoreClassroomText = null;
    target.checkMoreClassroomImage = null;
    target.teachFeatureSpline = null;
    target.teachExperienceSpline = null;
    target.successSampleSpline = null;
    target.honorTitleSpline = null;
    target.teacherShowSpline = null;

    // Clearing the reference last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
