/*
 * Forwards the swipe-to-refresh gesture to the fragment's onSwipeRefresh; the create factory hides
 * the private constructor and returns the listener as SwipeRefreshLayout.OnRefreshListener.
 */
package com.peltaren.teacher.activity.main.homefragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final HomeFragment fragment;

  private HomeRefreshListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(HomeFragment fragment) {
    return new HomeRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onSwipeRefresh();
  }
}
