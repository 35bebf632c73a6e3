/*
 * Static screen that inflates the about-us layout and wires the back button through the base
 * class's setupBackButtons; it holds no state and loads nothing.
 */
package com.peltaren.teacher.activity.aboutus;

import android.os.Bundle;

import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

/**
 * "About us", opened from the settings screen: the app's name and a short note, with a back button.
 */
public class AboutUsActivity extends BaseAdaptActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setupBackButtons();
    }
}
