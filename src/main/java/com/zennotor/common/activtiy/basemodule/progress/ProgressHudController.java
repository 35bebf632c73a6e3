/*
 * Wraps one SVProgressHUD built with the app's primary color and a role-specific loading
 * animation, and shows or hides it for callers. show, hide and hideDelayed post their work to a
 * Handler created at construction, so the HUD is touched on that handler's thread. dismissNow and
 * isShowing act directly on the calling thread.
 */
package com.zennotor.common.activtiy.basemodule.progress;

import android.content.Context;
import android.os.Handler;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.zennotor.common.R;
import com.zennotor.common.chat.ChatConfig;

/**
 * 进度Hud
 */

public class ProgressHudController {

    private Context context;
    /**
     * Created in initHud with no Looper argument, so it binds to the constructing thread's Looper,
     * and that thread must have one.
     */
    private Handler handler;

    private SVProgressHUD progressHud;

    /**
     * 初始化进度条Hud
     */
    public ProgressHudController(Context context) {
        this.context = context;
        initHud();
    }

    /**
     * 初始化，使用默认配置
     */
    private void initHud() {
        progressHud = new SVProgressHUD(context);
        progressHud.getProgressBar().setCircleColor(context.getResources().getColor(R.color.colorPrimary));
        // Students get one loading animation, and every other role gets the teacher animation.
        progressHud.setLoadingAnimation(ChatConfig.getUserRole() == ChatConfig.UserRole.Student ? R.drawable.pull_refresh_loading_icon_anim_list : R.drawable.anim_list_teacher_client_loading);
        handler = new Handler();
    }

    /**
     * 显示进度Hud
     */
    public void show() {
        if (progressHud == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs rather than when show is called, so several queued
                // show calls display the HUD once.
                if (!progressHud.isShowing()) {
                    progressHud.show();
                }
            }
        });
    }

    /**
     * 隐藏进度Hud
     */
    public void hide() {
        if (progressHud == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }
        });
    }

    public void dismissNow() {
        if (progressHud == null) return;
        if (!progressHud.isShowing()) {
            progressHud.dismissImmediately();
        }
    }

    /**
     * 延时隐藏进度Hud
     */
    public void hideDelayed(long delayMillis) {
        if (progressHud == null)
            return;
        // Checked at call time: if the HUD is not showing yet, nothing is scheduled.
        if (progressHud.isShowing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressHud.dismiss();
                }
            }, delayMillis);
        }
    }

    /**
     * 判断进度Hud是否显示
     */
    public boolean isShowing() {
        return progressHud == null ? false : progressHud.isShowing();
    }
}
