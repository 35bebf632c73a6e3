/*
 * Hosts a SyllabusFragment in the syllabus container and passes every activity result to the share
 * SDK. On a successful result for request 9001 it moves the fragment to the year-month returned in
 * "EXTRA_YEAR_MONTH", and switchToWeekly opens the weekly schedule screen.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.weeklycourseschedule.WeeklyScheduleActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class SyllabusActivity extends BaseAdaptActivity {
    private SyllabusFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        super.setupBackButtons();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        fragment = new SyllabusFragment();
        // Each onCreate puts a new fragment into the container, and the field keeps that instance
        // for onActivityResult.
        transaction.replace(R.id.syllabus_fragment_content, fragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every result before this screen's own check, whatever the request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 9001) {
                String ym = data.getStringExtra("EXTRA_YEAR_MONTH");
                fragment.goToMonth(ym);
            }
        }
    }

    /**
     * Takes a View, the form an android:onClick handler needs; it logs an analytics event and then
     * opens the weekly screen with no transition animation.
     */
    public void switchToWeekly(View v) {
        MobclickAgent.onEvent(this, "16029");
        WeeklyScheduleActivity.start(this, WeeklyScheduleActivity.class);
        overridePendingTransition(0, 0);
    }
}
