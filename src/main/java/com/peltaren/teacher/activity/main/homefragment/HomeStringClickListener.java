package com.peltaren.teacher.activity.main.homefragment;

import android.view.View;

/**
 * Binds a fixed tag to a click and passes the clicked view to the fragment's onOptionClick,
 * which tells the sources apart by the view.
 */
final class HomeStringClickListener implements View.OnClickListener {
  private final HomeFragment fragment;

  private final String tag;

  private HomeStringClickListener(HomeFragment fragment, String tag) {
    this.fragment = fragment;
    this.tag = tag;
  }

  public static View.OnClickListener create(HomeFragment fragment, String tag) {
    return new HomeStringClickListener(fragment, tag);
  }

  @Override
  public void onClick(View v) {
    fragment.onOptionClick(v);
  }
}
