/*
 * ButterKnife binding for MoreAndMoreActivity's @BindView fields and @OnClick methods, built from
 * the given root view. The constructor assigns the target's fields and keeps each clickable view,
 * so that unbind can later null the fields and detach the listeners. unbind may succeed only once
 * per binding.
 */
package com.peltaren.teacher.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.peltaren.teacher.R;

public class MoreAndMoreActivity_ViewBinding<T extends MoreAndMoreActivity> implements Unbinder {
  protected T target;

  private View viewLogout;

  private View viewChangePassword;

  private View viewAboutUs;

  private View viewFeedBack;

  @UiThread
  public MoreAndMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.userMoreOption = Utils.findRequiredViewAsType(source, R.id.user_more_option, "field 'userMoreOption'", LinearLayout.class);
    // For a view that has both a field and a click method, the view is found once, then cast into
    // the field and kept here so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    viewLogout = view;
    // The debouncing listener drops rapid repeat taps before calling the target method, so a
    // double tap opens one confirm dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
    target.receivePushMessageSb = Utils.findRequiredViewAsType(source, R.id.receive_push_message_sb, "field 'receivePushMessageSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.about_us_view, "field 'aboutUsView' and method 'onClick'");
    target.aboutUsView = Utils.castView(view, R.id.about_us_view, "field 'aboutUsView'", FrameLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // about_us_view and feed_back_view both route to the same onClick, which tells them apart
        // by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onChangePassword'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", FrameLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePassword();
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // feed_back_view has no field in the activity, only a click method, so the view is held only
    // in viewFeedBack.
    view = Utils.findRequiredView(source, R.id.feed_back_view, "method 'onClick'");
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled first, so a second call to unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.userMoreOption = null;
    target.logout = null;
    target.receivePushMessageSb = null;
    target.aboutUsView = null;
    target.changePassword = null;
    target.shareLayout = null;
    target.titleView = null;

    // Clearing the listeners stops these views from calling back into a target whose fields have
    // been released.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
  }
}
