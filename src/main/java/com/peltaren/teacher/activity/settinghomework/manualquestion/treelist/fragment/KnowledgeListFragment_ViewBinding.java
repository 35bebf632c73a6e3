/*
 * Connects KnowledgeListFragment's bound fields and click handlers to views in its inflated
 * layout, and later undoes that wiring. The constructor finds each required view by id, assigns it
 * to the target's field, and attaches debouncing click listeners that call nextStep and
 * chooseStage. unbind nulls those fields, detaches both listeners and drops the target, so it can
 * succeed only once.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class KnowledgeListFragment_ViewBinding<T extends KnowledgeListFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the clicked view itself, not a listener, so unbind can clear its click listener.
     */
    private View submitClickListener;
    private View chooseStageClickListener;

    @UiThread
    public KnowledgeListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.cityLocation = Utils.findRequiredViewAsType(source, R.id.city_location, "field 'cityLocation'", TextView.class);
        target.knowledgeListView = Utils.findRequiredViewAsType(source, R.id.chapter_list_view, "field 'knowledgeListView'", ExpandableListView.class);
        // One lookup serves both the submitView field and the nextStep click, so the cast to
        // TextView is a separate step.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitView' and method 'nextStep'");
        target.submitView = Utils.castView(view, R.id.submit_button, "field 'submitView'", TextView.class);
        submitClickListener = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double press starts
        // nextStep only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
        target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        // This view has only a click binding and no field on the target.
        view = Utils.findRequiredView(source, R.id.choose_textbook_view, "method 'chooseStage'");
        chooseStageClickListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseStage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of writing the nulls again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cityLocation = null;
        target.knowledgeListView = null;
        target.submitView = null;
        target.emptyViewText = null;
        target.emptyView = null;

        submitClickListener.setOnClickListener(null);
        submitClickListener = null;
        chooseStageClickListener.setOnClickListener(null);
        chooseStageClickListener = null;

        this.target = null;
    }
}
