/*
 * Wires an AssignHomeworkFragment to its inflated layout. The constructor looks up six views by id
 * in the source view and stores them in the target's fields. It attaches a debounced click
 * listener to four of them, and each listener forwards the clicked view to target.onViewClicked.
 * Those four views are also kept in private fields so that unbind can detach their listeners.
 * unbind then clears every field it set, along with the target, and may run only once per binding.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.TimelineProgressView;
import com.peltaren.teacher.R;

public class AssignHomeworkFragment_ViewBinding<T extends AssignHomeworkFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove each listener after the target's fields have been
     * cleared.
     */
    private View autoHomeworkView;
    private View manualHomeworkView;
    private View pictureHomeworkView;
    private View noHomeworkView;

    @UiThread
    public AssignHomeworkFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.feedBackIndicator = Utils.findRequiredViewAsType(source, R.id.feed_back_indicator, "field 'feedBackIndicator'", TimelineProgressView.class);
        target.feedBackProgressIndicator = Utils.findRequiredViewAsType(source, R.id.feed_back_progress_indicator, "field 'feedBackProgressIndicator'", LinearLayout.class);
        View view;
        // The description names both the field and the handler, so an error for a missing id says
        // which binding needed it. castView then checks that the view is a LinearLayout before it
        // is stored.
        view = Utils.findRequiredView(source, R.id.auto_homework, "field 'autoHomework' and method 'onViewClicked'");
        target.autoHomework = Utils.castView(view, R.id.auto_homework, "field 'autoHomework'", LinearLayout.class);
        autoHomeworkView = view;
        // The debouncing listener drops rapid repeat taps. Passing v through lets one handler
        // serve all four views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.manual_homework, "field 'manualHomework' and method 'onViewClicked'");
        target.manualHomework = Utils.castView(view, R.id.manual_homework, "field 'manualHomework'", LinearLayout.class);
        manualHomeworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.picture_homework, "field 'pictureHomework' and method 'onViewClicked'");
        target.pictureHomework = Utils.castView(view, R.id.picture_homework, "field 'pictureHomework'", LinearLayout.class);
        pictureHomeworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feed_back_to_no_homework, "field 'feedBackToNoHomework' and method 'onViewClicked'");
        target.feedBackToNoHomework = Utils.castView(view, R.id.feed_back_to_no_homework, "field 'feedBackToNoHomework'", TextView.class);
        noHomeworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws here, before setOnClickListener would be
        // called on the view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedBackIndicator = null;
        target.feedBackProgressIndicator = null;
        target.autoHomework = null;
        target.manualHomework = null;
        target.pictureHomework = null;
        target.feedBackToNoHomework = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        autoHomeworkView.setOnClickListener(null);
        autoHomeworkView = null;
        manualHomeworkView.setOnClickListener(null);
        manualHomeworkView = null;
        pictureHomeworkView.setOnClickListener(null);
        pictureHomeworkView = null;
        noHomeworkView.setOnClickListener(null);
        noHomeworkView = null;
        this.target = null;
    }
}
