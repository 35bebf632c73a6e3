/*
 * Butter Knife binding for KnowledgeListFragment. On top of the base fragment's bindings, it wires
 * the textbook row to clickSetting and the submit button to nextStep through debounced click
 * listeners.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.knowledgelist;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.BaseListFragment_ViewBinding;

public class KnowledgeListFragment_ViewBinding<T extends KnowledgeListFragment> extends BaseListFragment_ViewBinding<T> {
    private View chooseTextbookView;
    private View submitButton;

    @UiThread
    public KnowledgeListFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails at bind time if the layout lacks this id; the message names the
        // method it would have fed.
        view = Utils.findRequiredView(source, R.id.choose_textbook_view, "method 'clickSetting'");
        chooseTextbookView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks opens one
        // settings screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_button, "method 'nextStep'");
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners and references are cleared after the base unbind, so the views no longer hold
        // the fragment.
        super.unbind();
        chooseTextbookView.setOnClickListener(null);
        chooseTextbookView = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
