/*
 * Binds the ten annotated view fields of a LessonDetailActivity to views found by id under a
 * source view, and clears them again on unbind. The constructor does every lookup at once, so each
 * id must exist in the source hierarchy with the declared type. unbind nulls each field and then
 * drops the target, so it can run only once per binding.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQTabLayout;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;
import com.peltaren.teacher.R;

public class LessonDetailActivity_ViewBinding<T extends LessonDetailActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the same activity; it becomes null after unbind, which marks the
   * binding as spent.
   */
  protected T target;

  @UiThread
  public LessonDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type. A layout change therefore fails here, at bind time, rather than as a
    // later null on first use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", HQTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout =
        Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", SuspendedLayout.class);
    target.faviconView =
        Utils.findRequiredViewAsType(source, R.id.favicon_view, "field 'faviconView'", RoundCornerImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.gradeSubjectView =
        Utils.findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
    target.rectBtnView = Utils.findRequiredViewAsType(source, R.id.rect_btn_view, "field 'rectBtnView'", TextView.class);
    target.wholeContentArea =
        Utils.findRequiredViewAsType(source, R.id.whole_content_area, "field 'wholeContentArea'", FrameLayout.class);
    target.assignHomeworkBtn =
        Utils.findRequiredViewAsType(source, R.id.assign_homework_btn, "field 'assignHomeworkBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.faviconView = null;
    target.nameView = null;
    target.tagTv = null;
    target.gradeSubjectView = null;
    target.rectBtnView = null;
    target.wholeContentArea = null;
    target.assignHomeworkBtn = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held somewhere.
    this.target = null;
  }
}
