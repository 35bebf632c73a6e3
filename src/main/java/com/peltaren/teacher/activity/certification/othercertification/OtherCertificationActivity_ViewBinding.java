/*
 * Connects the activity's layout to its fields and click methods using ButterKnife. The
 * constructor finds each required view, casts it where a field needs it, and wraps clicks in
 * debouncing listeners that call addPhoto, emptyAddPhoto or back. unbind clears the fields and
 * listeners.
 */
package com.peltaren.teacher.activity.certification.othercertification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class OtherCertificationActivity_ViewBinding<T extends OtherCertificationActivity> implements Unbinder {

    protected T target;

    private View addPhotoView;
    private View emptyAddPhotoView;
    private View backIconView;

    @UiThread
    public OtherCertificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the message names the field and method
        // that needed it; the view is kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.add_photo_btn, "field 'addPhotoButton' and method 'addPhoto'");
        target.addPhotoButton = Utils.castView(view, R.id.add_photo_btn, "field 'addPhotoButton'", ImageView.class);
        addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.empty_add_photo, "field 'emptyAddPhotoButton' and method 'emptyAddPhoto'");
        target.emptyAddPhotoButton = Utils.castView(view, R.id.empty_add_photo, "field 'emptyAddPhotoButton'", TextView.class);
        emptyAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emptyAddPhoto();
            }
        });
        // These two views have no click handler, so they are only looked up and cast.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        // The back icon binds only a method, so no field is set; only its listener is kept.
        view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.addPhotoButton = null;
        target.emptyAddPhotoButton = null;
        target.recyclerView = null;
        target.emptyView = null;

        // Each listener is removed and each view reference dropped, so the views no longer point
        // back to the activity.
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        emptyAddPhotoView.setOnClickListener(null);
        emptyAddPhotoView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;

        this.target = null;
    }
}
