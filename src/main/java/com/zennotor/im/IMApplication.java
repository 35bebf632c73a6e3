/*
 * Application entry point that starts the IM and consult setup with no notification entrance
 * class.
 */
package com.zennotor.im;

import android.app.Application;

/**
 * im 模块Application
 */
public class IMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ImInitializer.init(this, null);
    }
}
