/*
 * Connects TeachingExperienceActivity to its layout. The constructor looks up each required view
 * by id, stores the typed widgets in the activity's fields and installs click listeners that call
 * the activity's onClick or onSelectTime. The clickable views are also kept in private fields so
 * unbind can detach their listeners later. unbind clears all these links and may run only once; a
 * second call throws.
 */
package com.peltaren.teacher.activity.addeditteachingexperience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.teacher.R;

public class TeachingExperienceActivity_ViewBinding<T extends TeachingExperienceActivity> implements Unbinder {
    protected T target;

    private View deleteView;
    private View backView;
    private View saveView;
    private View beginTimeView;
    private View endTimeView;

    @UiThread
    public TeachingExperienceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing from the layout or the
        // view is not of the stated type; the quoted string names the field in that error.
        target.beginTimeTv = Utils.findRequiredViewAsType(source, R.id.begin_time_tv, "field 'beginTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_eta, "field 'contentEt'", HQEditTextArea.class);
        // The delete view is both a field and a click target, so it is looked up once, then cast,
        // and its reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        deleteView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not start two saves or open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back and save are only click targets and are never stored in the activity, so only their
        // local reference is kept.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both time rows go to onSelectTime, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.change_begin_time_ll, "method 'onSelectTime'");
        beginTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_end_time_ll, "method 'onSelectTime'");
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectTime(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.beginTimeTv = null;
        target.endTimeTv = null;
        target.titleEt = null;
        target.contentEt = null;
        target.delete = null;

        // Removing the listeners drops their hold on the activity through the captured target, so
        // the activity can be released afterwards.
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        beginTimeView.setOnClickListener(null);
        beginTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;

        this.target = null;
    }
}
