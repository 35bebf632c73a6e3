/*
 * Looks up the four fields of SuccessCaseActivity in a given root view and sends clicks on the
 * delete, back and save views to its onClick. unbind clears those fields and click listeners, then
 * refuses a second call.
 */
package com.peltaren.teacher.activity.addeditsuccessfulcases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.HQScrollView;
import com.peltaren.teacher.R;

public class SuccessCaseActivity_ViewBinding<T extends SuccessCaseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listeners; back and save have no field in the
     * activity.
     */
    private View deleteView;
    private View backView;
    private View saveView;

    @UiThread
    public SuccessCaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_eta, "field 'contentEt'", HQEditTextArea.class);
        // The delete view is both a field and a click source, so it is found once and then cast to
        // TextView.
        View view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        deleteView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap on a button
        // normally reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.scrollView = Utils.findRequiredViewAsType(
                source, R.id.scroll_view, "field 'scrollView'", HQScrollView.class);

        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleEt = null;
        target.contentEt = null;
        target.delete = null;
        target.scrollView = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // target through the anonymous listeners.
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        this.target = null;
    }
}
