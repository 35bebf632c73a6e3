/*
 * Connects a HeaderViewHolder to the views of its header layout and later releases them. The
 * constructor looks up each id in the source view and stores the view in the matching holder
 * field. unbind reverses this by nulling every field. Between the two calls the holder's fields
 * point at live views of that one layout, and each binding can be unbound only once.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.teacher.R;

public class ArrangeCourseLessonAdapter$HeaderViewHolder_ViewBinding<T extends ArrangeCourseLessonAdapter.HeaderViewHolder>
        implements Unbinder {
    /**
     * The holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType call fails with an exception naming the quoted field if the id
     * is missing from source or its view cannot be cast to the given class. The header layout must
     * therefore contain all sixteen ids.
     */
    @UiThread
    public ArrangeCourseLessonAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.reverseFaviconView = Utils
                .findRequiredViewAsType(source, R.id.reverse_favicon_view, "field 'reverseFaviconView'", RoundCornerImageView.class);
        target.gradeSubjectView = Utils
                .findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
        target.refuseReasonTitle = Utils
                .findRequiredViewAsType(source, R.id.refuse_reason_title, "field 'refuseReasonTitle'", BoardTitleView.class);
        target.refuseReasonText = Utils.findRequiredViewAsType(source, R.id.refuse_reason_text, "field 'refuseReasonText'", TextView.class);
        target.refuseReasonContainer = Utils
                .findRequiredViewAsType(source, R.id.refuse_reason_container, "field 'refuseReasonContainer'", LinearLayout.class);
        target.changeCourseContentTitle = Utils
                .findRequiredViewAsType(source, R.id.change_course_content_title, "field 'changeCourseContentTitle'", BoardTitleView.class);
        target.lessonHoursNum = Utils
                .findRequiredViewAsType(source, R.id.lesson_hours_num, "field 'lessonHoursNum'", TextView.class);
        target.editDateButton = Utils
                .findRequiredViewAsType(source, R.id.edit_date_button, "field 'editDateButton'", ImageView.class);
        target.lessonCountNum = Utils
                .findRequiredViewAsType(source, R.id.lesson_count_num, "field 'lessonCountNum'", TextView.class);
        target.addressView = Utils
                .findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", SchoolAddressView.class);
        target.topTipsText = Utils
                .findRequiredViewAsType(source, R.id.top_tips_text, "field 'topTipsText'", TextView.class);
        target.topTipsContainer = Utils
                .findRequiredViewAsType(source, R.id.top_tips_container, "field 'topTipsContainer'", LinearLayout.class);
        target.startChatIcon = Utils
                .findRequiredViewAsType(source, R.id.start_chat_icon, "field 'startChatIcon'", ImageView.class);
        // Looked up as a plain View, so any view type with this id is accepted; the adapter only
        // toggles its visibility.
        target.topTipsIcon = Utils.findRequiredView(source, R.id.top_tips_icon, "field 'topTipsIcon'");
    }

    /**
     * Clears target before touching the fields, so a repeated call throws instead of working on a
     * released holder. Overrides must call this method, as CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.reverseFaviconView = null;
        target.gradeSubjectView = null;
        target.nameView = null;
        target.stateText = null;
        target.refuseReasonTitle = null;
        target.refuseReasonText = null;
        target.refuseReasonContainer = null;
        target.changeCourseContentTitle = null;
        target.lessonHoursNum = null;
        target.editDateButton = null;
        target.lessonCountNum = null;
        target.addressView = null;
        target.topTipsText = null;
        target.topTipsContainer = null;
        target.startChatIcon = null;
        target.topTipsIcon = null;
    }
}
