package com.peltaren.teacher.activity.changecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.teacher.R;

/**
 * Looks up this screen's views by id, stores them in the activity's fields, and routes the three
 * buttons to onClick. unbind undoes all of this.
 */
public class ChangeCourseDetailActivity_ViewBinding<T extends ChangeCourseDetailActivity> implements Unbinder {
  protected T target;

  private View reloadBtnView;

  private View denyButtonView;

  private View agreeButtonView;

  @UiThread
  public ChangeCourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView throws if the layout lacks the id. The description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    reloadBtnView = view;
    // This listener ignores further clicks on bound views until its posted reset runs, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", LoadMoreRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.deny_button, "field 'denyButton' and method 'onClick'");
    target.denyButton = Utils.castView(view, R.id.deny_button, "field 'denyButton'", TextView.class);
    denyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_button, "field 'agreeButton' and method 'onClick'");
    target.agreeButton = Utils.castView(view, R.id.agree_button, "field 'agreeButton'", TextView.class);
    agreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.mainList = null;
    target.swipeRefreshLayout = null;
    target.denyButton = null;
    target.agreeButton = null;
    target.bottomButtonContainer = null;

    // Removing the listeners means the views no longer hold the activity through target.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    denyButtonView.setOnClickListener(null);
    denyButtonView = null;
    agreeButtonView.setOnClickListener(null);
    agreeButtonView = null;

    this.target = null;
  }
}
