package com.peltaren.teacher.activity.main.homefragment;

import android.view.View;

/**
 * Binds a fixed tag to a click and passes both the tag and the clicked view to the fragment's
 * onOptionClick.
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
    fragment. onOptionClick(tag, v);
  }
}
