/*
 * Connects a ViewPhotosActivity to its layout. The constructor looks up the photo view and the
 * back and option buttons in source, stores the image view on the activity, and routes clicks to
 * onExitEditing and onOptionClick. Both button views are kept so that unbind can detach their
 * listeners and drop every reference. unbind may run only once.
 */
package com.peltaren.teacher.activity.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ViewPhotosActivity_ViewBinding<T extends ViewPhotosActivity> implements Unbinder {
    protected T target;

    private View viewBack;

    private View viewOption;

    @UiThread
    public ViewPhotosActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field in the message, when the layout lacks the id or the view there
        // is not an ImageView.
        target.photosVp = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photosVp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onExitEditing'");
        viewBack = view;
        // The debouncing listener filters out rapid repeat clicks before it calls the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitEditing();
            }
        });
        view = Utils.findRequiredView(source, R.id.option, "method 'onOptionClick'");
        viewOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.photosVp = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOption.setOnClickListener(null);
        viewOption = null;

        // Clearing target last is what makes the null check above catch a repeated call.
        this.target = null;
    }
}
