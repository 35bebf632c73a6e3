/*
 * Builds a four-tab course screen. It inflates the layout, sizes the title bar, fills a ViewPager
 * with four CourseListFragment pages and then attaches a SlidingTabLayout to the pager. Tab titles
 * and status codes are parallel arrays indexed by page position, and the inner adapter takes its
 * page titles from the same title array. The fragment listens on the default EventBus from
 * onCreate to onDestroy, and a "login_success" string sends the pager back to the first page. All
 * four lists share one listener that shows or hides a dot on the "待处理" tab, and each tab selection
 * sends an analytics event chosen by its title.
 */
package com.peltaren.teacher.activity.main.course.coursefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.widget.redpoint.SlidingTabLayout;
import com.zennotor.common.widget.redpoint.listener.OnTabSelectListener;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.course.coursefragment.courselist.CourseListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class CourseFragment extends Fragment {

  /**
   * Index i gives page i's title and the status code its list is created with, e.g. index 1 pairs
   * "待处理" with "1", so both arrays must keep the same order and length.
   */
  private static final String[] tabTitles = {"全部", "待处理", "进行中", "已结课"};
  private static final String[] statusCodes = {"0", "1", "2", "3"};

  private SlidingTabLayout tabLayout;
  private ViewPager viewPager;
  private List<Fragment> fragments;
  private View titleBar;

  private CourseFragmentAdapter pagerAdapter;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_course, container, false);
    // Order matters: the later steps use the fields set by bindViews, and the pager gets its
    // adapter before the tab layout is attached to it.
    bindViews(view);
    adjustTitleBarHeight();
    setupViewPager();
    setupTabLayout();
    return view;
  }

  private void bindViews(View view) {
    tabLayout = (SlidingTabLayout) view.findViewById(R.id.tablayout);
    viewPager = (ViewPager) view.findViewById(R.id.viewpager);
    titleBar = view.findViewById(R.id.titleBar);
  }

  /**
   * Only on API 19 and above, the title bar's height becomes the status bar height; the cast
   * assumes the title bar's parent is a LinearLayout and throws ClassCastException otherwise.
   */
  private void adjustTitleBarHeight() {
    //android 4.4和以上改变状态行的高度
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar
          .getLayoutParams();
      layoutParams.height = ScreenUtils.getStatusBarHeight(getActivity());
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration spans the whole fragment lifetime, including periods when no view exists, so
    // event handlers must cope with unset view fields.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Receives every String posted to the default bus, on the main thread; any value other than
   * "login_success" is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(String ev) {
    if (ev.equals("login_success")) {
      // viewPager stays null until onCreateView runs, and events can arrive earlier because
      // registration happens in onCreate.
      if (viewPager != null)
        viewPager.setCurrentItem(0);
    }
  }

  private void setupViewPager() {
    // A limit of 5 is above the four pages, so once created, every page stays attached instead of
    // being destroyed when off screen.
    viewPager.setOffscreenPageLimit(5);
    fragments = new ArrayList<>();
    // Each list gets its own status code and the one shared pending listener.
    fragments.add(CourseListFragment.newInstance(statusCodes[0], listListener));
    fragments.add(CourseListFragment.newInstance(statusCodes[1], listListener));
    fragments.add(CourseListFragment.newInstance(statusCodes[2], listListener));
    fragments.add(CourseListFragment.newInstance(statusCodes[3], listListener));

    // The child fragment manager makes this fragment the owner of the page fragments.
    pagerAdapter = new CourseFragmentAdapter(getChildFragmentManager(), fragments);
    viewPager.setAdapter(pagerAdapter);
  }

  private void setupTabLayout() {
    tabLayout.setViewPager(viewPager);
    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        reportTabEvent(position);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
    viewPager.setCurrentItem(0);
  }

  /**
   * Maps the position to a title and the title to an analytics event id; a position outside 0..3
   * throws ArrayIndexOutOfBoundsException, and a title with no case sends nothing.
   */
  private void reportTabEvent(int position) {
    String title = tabTitles[position];
    switch (title) {
      case "全部":
        MobclickAgent.onEvent(getActivity(), "16058");
        break;
      case "待处理":
        MobclickAgent.onEvent(getActivity(), "16055");
        break;
      case "进行中":
        MobclickAgent.onEvent(getActivity(), "16056");
        break;
      case "已结课":
        MobclickAgent.onEvent(getActivity(), "16057");
        break;
    }
  }

  /**
   * Every list reports through this listener and all of them target the same tab. The loop finds
   * the "待处理" index (1 with the current titles) and falls back to 0 if the title is missing. true
   * shows a dot with margins -4 and 2 on that tab, and false hides it.
   */
  private CourseListFragment.PendingListener listListener = new CourseListFragment.PendingListener() {
    @Override
    public void onPendingChanged(boolean hasPending) {
      int position = 0;
      for (int i = 0; i < tabTitles.length; i++) {
        if (tabTitles[i].equals("待处理")) {
          position = i;
          break;
        }
      }
      if (hasPending) {
        tabLayout.showDot(position);
        tabLayout.setMsgMargin(position, -4, 2);
      } else {
        tabLayout.hideMsg(position);
      }
    }
  };

  /**
   * getPageTitle indexes tabTitles directly, so the fragment list must not be longer than the
   * title array.
   */
  public class CourseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    public CourseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
      return fragments.get(i);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tabTitles[position];
    }
  }
}
