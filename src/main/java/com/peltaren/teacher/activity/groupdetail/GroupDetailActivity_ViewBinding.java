/*
 * Connects a GroupDetailActivity to its inflated views. The constructor looks up each required
 * view by id, casts it into the activity's fields, and installs debounced click listeners that
 * call editGroupInfo, reLoadStudentInfo and backArrow. unbind undoes this once, nulling the fields
 * and detaching the listeners; a second call throws.
 */
package com.peltaren.teacher.activity.groupdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View editView;

  private View reloadView;

  private View backView;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_id = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tv_group_id'", TextView.class);
    // iv_edit is both a bound field and a click target, so it is found once as a plain View and
    // then cast, rather than looked up twice.
    editView = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'editGroupInfo'");
    target.iv_edit = Utils.castView(editView, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // fast double tap triggers editGroupInfo once.
    editView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editGroupInfo();
      }
    });
    target.gv_group = Utils.findRequiredViewAsType(source, R.id.gv_group, "field 'gv_group'", GridView.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'groupTitle'", TextView.class);
    target.noMemberImage = Utils.findRequiredViewAsType(source, R.id.no_group_member, "field 'noMemberImage'", RelativeLayout.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    // reload_btn and image_back have no field in the activity, only a handler, so their views are
    // held only by this binding.
    reloadView = Utils.findRequiredView(source, R.id.reload_btn, "method 'reLoadStudentInfo'");
    reloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reLoadStudentInfo();
      }
    });
    backView = Utils.findRequiredView(source, R.id.image_back, "method 'backArrow'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backArrow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, any second unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head_icon = null;
    target.tv_group_name = null;
    target.tv_group_id = null;
    target.iv_edit = null;
    target.gv_group = null;
    target.groupTitle = null;
    target.noMemberImage = null;
    target.errorView = null;

    editView.setOnClickListener(null);
    editView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
