/*
 * Connects the four clickable views of ChooseHomeworkTypeActivity to its handler methods and
 * removes those connections again. The constructor looks up each view by id in source, keeps it in
 * a field and attaches a DebouncingOnClickListener that calls the target's method. unbind clears
 * each listener and field and then the target, so a second call throws.
 */
package com.peltaren.teacher.activity.settinghomework.choosehomeworktype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ChooseHomeworkTypeActivity_ViewBinding<T extends ChooseHomeworkTypeActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    private View manualHomeworkView;

    private View autoHomeworkView;

    private View pictureHomeworkView;

    private View imageBackView;

    @UiThread
    public ChooseHomeworkTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id; the text names the bound method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.manual_homework, "method 'manualOnclick'");
        manualHomeworkView = view;
        // The debouncing listener ignores clicks that arrive right after one it has just handled,
        // so a fast double tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.manualOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.auto_homework, "method 'intelligenceOnclick'");
        autoHomeworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.intelligenceOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.picture_homework, "method 'startPictureHomework'");
        pictureHomeworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPictureHomework();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and this check stops the views below from being
        // cleared a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing each listener drops the inner class that refers to the target, so the views no
        // longer keep the activity reachable.
        manualHomeworkView.setOnClickListener(null);
        manualHomeworkView = null;
        autoHomeworkView.setOnClickListener(null);
        autoHomeworkView = null;
        pictureHomeworkView.setOnClickListener(null);
        pictureHomeworkView = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;

        this.target = null;
    }
}
