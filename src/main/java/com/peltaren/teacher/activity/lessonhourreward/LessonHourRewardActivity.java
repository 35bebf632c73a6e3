/*
 * Shows the lesson-hour reward screen. onCreate sets the layout itself, colours the status bar on
 * Lollipop and later, finds the back and title-side buttons, wires their clicks, and then puts a
 * RewardListFragment into the list container. The base-class hooks turn off the standard toolbar
 * and return 0 and null for the content view and title, because this class builds the screen
 * itself. The title-side button records an analytics event and then opens a web page through
 * WebViewActivity.startClassReward.
 */
package com.peltaren.teacher.activity.lessonhourreward;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment.RewardListFragment;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 课时奖Activity
 */
public class LessonHourRewardActivity extends BaseActivity {
    private ImageButton backButton;
    private ImageView titleSecondButton;

    @Override
    protected boolean showStandardToolBar() {
        return false;
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    protected String getTitleString() {
        return null;
    }

    @Override
    protected CharSequence getTitleText() {
        return getTitleString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews runs, because findViewById finds nothing until
        // the layout is inflated.
        setContentView(R.layout.activity_lesson_hour_reward);
        setupStatusBar();
        bindViews();
        initListeners();
        showRewardList();
    }

    private void setupStatusBar() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryOrange));
        }
    }

    private void bindViews() {
        backButton = (ImageButton) this.findViewById(R.id.image_back);
        titleSecondButton = (ImageView) this.findViewById(R.id.title_second_btn);
    }

    private void initListeners() {
        setBackListener();
        setShareListener();
    }

    private void setBackListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });
    }

    private void setShareListener() {
        titleSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the analytics event before leaving for the web page, so the tap is
                // logged even if the page fails to open.
                MobclickAgent.onEvent(LessonHourRewardActivity.this, "14033");
                WebViewActivity.startClassReward(LessonHourRewardActivity.this);
            }
        });
    }

    private void showRewardList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace first removes any fragment already in the container, such as one the fragment
        // manager restored after recreation, so only one list is shown.
        transaction.replace(R.id.list_fragment_container, new RewardListFragment());
        transaction.commit();
    }
}
