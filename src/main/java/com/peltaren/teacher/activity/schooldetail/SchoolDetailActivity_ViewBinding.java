/*
 * Connects SchoolDetailActivity's @BindView fields and @OnClick methods to the inflated layout.
 * The constructor looks up each id in source and throws if a required view is absent or of the
 * wrong type. It wraps the reload and go-address clicks in DebouncingOnClickListener, so taps that
 * arrive in quick succession are dropped. unbind reverses all of this and may be called only once.
 */
package com.peltaren.teacher.activity.schooldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.ObservableScrollView;

/**
 * T lets the binding serve SchoolDetailActivity or a subclass of it.
 */
public class SchoolDetailActivity_ViewBinding<T extends SchoolDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View viewReloadBtn;

  private View viewGoAddress;

  @UiThread
  public SchoolDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each description string, such as "field 'searchTopLayout'", is used only in the error
    // message when a lookup fails.
    target.searchTopLayout = Utils.findRequiredViewAsType(source, R.id.search_top_layout, "field 'searchTopLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ObservableScrollView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.schoolAddress = Utils.findRequiredViewAsType(source, R.id.school_address, "field 'schoolAddress'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.selectedIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectedIndex'", TextView.class);
    target.totalIndex = Utils.findRequiredViewAsType(source, R.id.total_index, "field 'totalIndex'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.schoolTopName = Utils.findRequiredViewAsType(source, R.id.school_name_top, "field 'schoolTopName'", TextView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.icArrowLeft = Utils.findRequiredViewAsType(source, R.id.ic_arrow_left, "field 'icArrowLeft'", ImageView.class);
    target.schoolDescWebview = Utils.findRequiredViewAsType(source, R.id.school_desc_webview, "field 'schoolDescWebview'", WebView.class);
    target.actionbarView = Utils.findRequiredView(source, R.id.actionbar_view, "field 'actionbarView'");
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reLoad'");
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final and captured, so the listener keeps calling the same activity until
        // unbind removes it.
        target.reLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_address, "method 'goAddress'");
    viewGoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTopLayout = null;
    target.scrollView = null;
    target.schoolName = null;
    target.schoolAddress = null;
    target.viewPager = null;
    target.selectedIndex = null;
    target.totalIndex = null;
    target.mapView = null;
    target.schoolTopName = null;
    target.errorView = null;
    target.indicator = null;
    target.icArrowLeft = null;
    target.schoolDescWebview = null;
    target.actionbarView = null;

    // Listeners are cleared before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the activity.
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
    viewGoAddress.setOnClickListener(null);
    viewGoAddress = null;

    // Clearing target last is what marks the binding as spent for the check above.
    this.target = null;
  }
}
