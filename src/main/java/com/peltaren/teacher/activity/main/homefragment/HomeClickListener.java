package com.peltaren.teacher.activity.main.homefragment;

import android.view.View;

/**
 * Routes every click to the fragment's onClick, which gets the clicked view to tell the
 * sources apart.
 */
final class HomeClickListener implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onClick(v);
  }
}
