/*
 * Binds WelcomeActivity's views for ButterKnife: the constructor looks up the ad container, ad
 * image and countdown text, assigns them to the activity's fields, and routes clicks on the skip
 * view to skipAdv through a debouncing listener. unbind reverses all of this and may run once.
 */
package com.peltaren.teacher.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View skipView;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.welcomeAdvContent = Utils.findRequiredView(source, R.id.welcome_adv_content, "field 'welcomeAdvContent'");
    target.welcomeAdv = Utils.findRequiredViewAsType(source, R.id.welcome_adv, "field 'welcomeAdv'", ImageView.class);
    target.advCountdownTv = Utils.findRequiredViewAsType(source, R.id.welcome_adv_countdown_tv, "field 'advCountdownTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.welcome_skip, "method 'skipAdv'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAdv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.welcomeAdvContent = null;
    target.welcomeAdv = null;
    target.advCountdownTv = null;

    // Removing the listener drops its reference to target.
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
