/*
 * Butter Knife binding for the course list header holder. The constructor fills the two status
 * text views, the three tappable rows, the header container and two plain views by looking each id
 * up in source. The adapter later writes status text into the text views, puts click listeners on
 * the rows and toggles the plain views' visibility. unbind clears all eight fields and then the
 * target, so a holder is released once and further calls fail.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class MyCourseListAdapter$HeaderViewHolder_ViewBinding<T extends MyCourseListAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseListAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.isCourseAreaAlreadySetTextView = Utils.findRequiredViewAsType(source, R.id.is_course_area_already_set_text_view, "field 'isCourseAreaAlreadySetTextView'", TextView.class);
    target.setCourseAreaView = Utils.findRequiredViewAsType(source, R.id.set_course_area_view, "field 'setCourseAreaView'", RelativeLayout.class);
    target.isCourseDateAlreadySetTextView = Utils.findRequiredViewAsType(source, R.id.is_course_date_already_set_text_view, "field 'isCourseDateAlreadySetTextView'", TextView.class);
    target.setCourseDateView = Utils.findRequiredViewAsType(source, R.id.set_course_date_view, "field 'setCourseDateView'", RelativeLayout.class);
    target.setCourseInfoView = Utils.findRequiredViewAsType(source, R.id.set_course_info_view, "field 'setCourseInfoView'", RelativeLayout.class);
    target.addCourseHeader = Utils.findRequiredViewAsType(source, R.id.add_course_header, "field 'addCourseHeader'", LinearLayout.class);
    // These two are bound with findRequiredView, without a type cast, because the holder declares
    // them as plain View.
    target.dataTitleView = Utils.findRequiredView(source, R.id.data_title_view, "field 'dataTitleView'");
    target.noLevelHintView = Utils.findRequiredView(source, R.id.no_level_hint_view, "field 'noLevelHintView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind rather than touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isCourseAreaAlreadySetTextView = null;
    target.setCourseAreaView = null;
    target.isCourseDateAlreadySetTextView = null;
    target.setCourseDateView = null;
    target.setCourseInfoView = null;
    target.addCourseHeader = null;
    target.dataTitleView = null;
    target.noLevelHintView = null;

    // Nulling target last is what makes a later unbind hit the check above.
    this.target = null;
  }
}
