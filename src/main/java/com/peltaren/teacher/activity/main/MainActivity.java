/*
 * Keeps one fragment per bottom tab in an array indexed like TAGS and TAB_IDS. Each fragment is
 * created the first time its tab is checked; after that it is only hidden and shown. After
 * recreation the fragment manager still holds the old fragments, so onCreate finds them by tag
 * instead of adding duplicates. Every intent that reaches the activity, whether the first or a new
 * one, goes to PushNavigation.
 */
package com.peltaren.teacher.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.course.coursefragment.CourseFragment;
import com.peltaren.teacher.activity.main.homefragment.HomeFragment;
import com.peltaren.teacher.activity.main.profilefragment.MineFragment;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.utils.push.PushNavigation;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页：底部三个标签（首页、课程、我的），各是一个 Fragment，切换时显示/隐藏（Fragment 以
 * onHiddenChanged 刷新）。也是推送通知的分发页：通知带来的 Intent 交给 PushNavigation 打开目标页。
 */
public class MainActivity extends BaseAdaptActivity {

    /**
     * TAGS, TAB_IDS and fragments share indices (0 home, 1 course, 2 mine), and showTab relies on
     * that order to choose which class to create.
     */
    private static final String[] TAGS = {"home", "course", "mine"};
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_course, R.id.main_tab_mine};

    private final Fragment[] fragments = new Fragment[TAGS.length];
    /**
     * -1 until the first tab is shown, so the first showTab posts no switch event.
     */
    private int currentTab = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < TAGS.length; i++) {
            // Null for any tab never shown before, and for every tab on a fresh start.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        // Only a fresh start checks home; the check fires the listener above, which calls
        // showTab(0).
        if (savedInstanceState == null) {
            tabGroup.check(R.id.main_tab_home);
        }
        new PushNavigation().gotoTargetPageWithIfNeed(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this notification intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        new PushNavigation().gotoTargetPageWithIfNeed(this, intent);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index) {
                if (fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            } else if (fragments[i] == null) {
                // Created once per tab and added under its tag, so a later recreation can find it
                // through findFragmentByTag.
                fragments[i] = i == 0 ? new HomeFragment() : i == 1 ? new CourseFragment() : new MineFragment();
                transaction.add(R.id.main_fragment_container, fragments[i], TAGS[i]);
            } else {
                transaction.show(fragments[i]);
            }
        }
        // All hides, shows and adds go into one commit; for example, moving from tab 0 to tab 2
        // hides 0, hides 1 if it exists, and adds or shows 2 together.
        transaction.commit();
        // Reselecting the current tab and the very first show post nothing.
        if (currentTab != -1 && currentTab != index) {
            // 底部 TAB 切换：课程列表据此重新加载
            EventBus.getDefault().post("HOME_BOTTOM_TAB_SWITCHED");
        }
        currentTab = index;
    }
}
