/*
 * Finds each view of the evaluation summary header and stores it in the matching HeaderHolder
 * field. unbind clears all nine fields and the target. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.wordwrapview.WordWrapView;
import com.peltaren.teacher.R;

public class StudentCommentAdapter$HeaderHolder_ViewBinding<T extends StudentCommentAdapter.HeaderHolder>
        implements Unbinder {

    protected T target;

    @UiThread
    public StudentCommentAdapter$HeaderHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the header layout lacks the id or the view has a different type,
        // so the layout must provide every view listed here.
        target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.evaluate_tags_container, "field 'tagsContainer'", WordWrapView.class);
        target.overallScoreTv = Utils.findRequiredViewAsType(source, R.id.overall_score, "field 'overallScoreTv'", TextView.class);
        target.teachAttitudeTv = Utils.findRequiredViewAsType(source, R.id.teach_attitude, "field 'teachAttitudeTv'", TextView.class);
        target.courseQualityTv = Utils.findRequiredViewAsType(source, R.id.course_quality, "field 'courseQualityTv'", TextView.class);
        // This field is filled from the view with id teach_effect_score; the adapter writes the
        // summary's teach effect value into it.
        target.schoolEnvironmentTv = Utils.findRequiredViewAsType(source, R.id.teach_effect_score, "field 'schoolEnvironmentTv'", TextView.class);
        target.overallRateStar = Utils.findRequiredViewAsType(source, R.id.overall_rate_star, "field 'overallRateStar'", StarRatingBar.class);
        target.expandableIcon = Utils.findRequiredViewAsType(source, R.id.expandable_icon, "field 'expandableIcon'", ImageView.class);
        // expandableLayout and expandableIcon together form the tag toggle; the adapter sets the
        // toggle's visibility and its arrow image.
        target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", LinearLayout.class);
        target.commentTotal = Utils.findRequiredViewAsType(source, R.id.comment_total, "field 'commentTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields releases the header views held by the holder.
        target.tagsContainer = null;
        target.overallScoreTv = null;
        target.teachAttitudeTv = null;
        target.courseQualityTv = null;
        target.schoolEnvironmentTv = null;
        target.overallRateStar = null;
        target.expandableIcon = null;
        target.expandableLayout = null;
        target.commentTotal = null;

        this.target = null;
    }
}
