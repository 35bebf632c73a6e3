/*
 * Connects CourseDetailActivity's @BindView fields and @OnClick handler to the views in its
 * layout. The constructor finds each view by id in source, casts it to the field type and stores
 * it on the target. The four bottom buttons and reload_btn also get a DebouncingOnClickListener
 * that forwards to target.onClick. The click views are kept in fields so unbind can remove their
 * listeners. unbind may run only once, because it clears target and then throws on any later call.
 */
package com.peltaren.teacher.activity.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.teacher.R;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    protected T target;

    private View arrangeCourseButtonView;

    private View renewButtonView;

    private View commentButtonView;

    private View changeCourseButtonView;

    private View reloadButtonView;

    /**
     * Each required lookup throws an exception naming the field or method when the id is missing
     * from source, so every bound id must exist in the activity's layout.
     */
    @UiThread
    public CourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", LoadMoreRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.arrange_course_button, "field 'arrangeCourseButton' and method 'onClick'");
        target.arrangeCourseButton = Utils.castView(view, R.id.arrange_course_button, "field 'arrangeCourseButton'", TextView.class);
        arrangeCourseButtonView = view;
        // Quick repeated taps that arrive before the listener re-enables itself are dropped, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.renew_button, "field 'renewButton' and method 'onClick'");
        target.renewButton = Utils.castView(view, R.id.renew_button, "field 'renewButton'", TextView.class);
        renewButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_button, "field 'commentButton' and method 'onClick'");
        target.commentButton = Utils.castView(view, R.id.comment_button, "field 'commentButton'", TextView.class);
        commentButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_course_button, "field 'changeCourseButton' and method 'onClick'");
        target.changeCourseButton = Utils.castView(view, R.id.change_course_button, "field 'changeCourseButton'", TextView.class);
        changeCourseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", ViewGroup.class);
        // reload_btn has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        reloadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the method clear the activity's fields and still null
        // this.target at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.errorView = null;
        target.mainList = null;
        target.swipeRefreshLayout = null;
        target.arrangeCourseButton = null;
        target.renewButton = null;
        target.commentButton = null;
        target.changeCourseButton = null;
        target.bottomButtonContainer = null;

        // Removing the listeners breaks the references from each view back to the activity.
        arrangeCourseButtonView.setOnClickListener(null);
        arrangeCourseButtonView = null;
        renewButtonView.setOnClickListener(null);
        renewButtonView = null;
        commentButtonView.setOnClickListener(null);
        commentButtonView = null;
        changeCourseButtonView.setOnClickListener(null);
        changeCourseButtonView = null;
        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;

        this.target = null;
    }
}
