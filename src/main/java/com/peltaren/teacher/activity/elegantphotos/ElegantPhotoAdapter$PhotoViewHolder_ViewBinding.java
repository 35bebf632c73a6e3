/*
 * Binds the six views of an ElegantPhotoAdapter.PhotoViewHolder by id from the given item view,
 * and unbind sets them all back to null. Every lookup is required and also checks the view's
 * class. An item layout that lacks one of these ids, or holds a different view type under it,
 * therefore fails as soon as the holder is created.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ElegantPhotoAdapter$PhotoViewHolder_ViewBinding<T extends ElegantPhotoAdapter.PhotoViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ElegantPhotoAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The container field is bound from container_view, so the id here must stay in step with
        // the @BindView on PhotoViewHolder.container.
        target.container = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'container'", RelativeLayout.class);
        target.statusLayer = Utils.findRequiredViewAsType(source, R.id.status_layer, "field 'statusLayer'", LinearLayout.class);
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
        target.statusIndicator = Utils.findRequiredViewAsType(source, R.id.status_indicator, "field 'statusIndicator'", TextView.class);
        target.elegantPhoto = Utils.findRequiredViewAsType(source, R.id.elegant_photo, "field 'elegantPhoto'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.container = null;
        target.statusLayer = null;
        target.statusIcon = null;
        target.statusIndicator = null;
        target.elegantPhoto = null;
        target.progressBar = null;

        this.target = null;
    }
}
