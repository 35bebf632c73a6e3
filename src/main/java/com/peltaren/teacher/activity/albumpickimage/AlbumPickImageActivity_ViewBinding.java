/*
 * Connects AlbumPickImageActivity's annotated fields to views found by id under source, and routes
 * clicks on five views to the activity's handler methods. ButterKnife.bind(this) in onCreate finds
 * this class by name and calls the constructor, and unbind undoes every assignment and listener.
 * The saved View fields exist only so unbind can detach the listeners set here.
 */
package com.peltaren.teacher.activity.albumpickimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class AlbumPickImageActivity_ViewBinding<T extends AlbumPickImageActivity> implements Unbinder {
    protected T target;

    private View previewBtnView;
    private View doneBtnView;
    private View popWindowDownView;
    private View cancelView;
    private View closeIconView;

    @UiThread
    public AlbumPickImageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
        target.switchIcon = Utils.findRequiredViewAsType(source, R.id.icon_change_album, "field 'switchIcon'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        // previewBtn is both a field and a click target, so its view is found once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.preview_btn, "field 'previewBtn' and method 'preview'");
        target.previewBtn = Utils.castView(view, R.id.preview_btn, "field 'previewBtn'", TextView.class);
        previewBtnView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.preview();
            }
        });
        view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'finishPickPhotos'");
        target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", TextView.class);
        doneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishPickPhotos();
            }
        });
        target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num_view, "field 'photoNum'", TextView.class);
        target.subjectListWindow = Utils.findRequiredViewAsType(source, R.id.subject_list_window, "field 'subjectListWindow'", FrameLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.pop_window_lv, "field 'listView'", ListView.class);
        // popwindow_down, cancel_view and close_icon have no field; only their views are kept, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.popwindow_down, "method 'showPopWindow'");
        popWindowDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopWindow();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancelPopUpWindow'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelPopUpWindow();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_icon, "method 'back'");
        closeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Can run once only, because a second call finds target cleared and throws. Nulling the fields
     * and detaching the listeners drops the references to the activity and its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleBar = null;
        target.albumName = null;
        target.switchIcon = null;
        target.recyclerView = null;
        target.previewBtn = null;
        target.doneBtn = null;
        target.photoNum = null;
        target.subjectListWindow = null;
        target.listView = null;

        previewBtnView.setOnClickListener(null);
        previewBtnView = null;
        doneBtnView.setOnClickListener(null);
        doneBtnView = null;
        popWindowDownView.setOnClickListener(null);
        popWindowDownView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        closeIconView.setOnClickListener(null);
        closeIconView = null;
        this.target = null;
    }
}
