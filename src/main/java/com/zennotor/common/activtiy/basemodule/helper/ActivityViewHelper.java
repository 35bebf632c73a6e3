/*
 * Wraps one Activity together with its optional toolbar and ErrorView, giving screens one place
 * for view visibility, toasts, keyboard handling, status-bar colour, a page loading HUD,
 * main-thread posting and EventBus posting. Methods that act on the toolbar or ErrorView do
 * nothing when that view is null. The HUD is created by initActivityTracker or
 * initFragmentTracker, which must run before the matching resume method. The destroy methods hide
 * the keyboard and stop any keyboard observer.
 */
package com.zennotor.common.activtiy.basemodule.helper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.hq.hqlib.exception.ApiException;
import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.activtiy.basemodule.basewidget.BaseToolBar;
import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.progress.ProgressHudController;
import com.zennotor.common.activtiy.basemodule.progress.StatusBarHelper;
import com.zennotor.common.activtiy.basemodule.support.KeyboardObserver;
import com.zennotor.common.utils.ToastUtils;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 上各种 View 显示等帮助类
 * 封装View的显示，隐藏 <p/>
 * 线程相关的调度 </>
 */
public class ActivityViewHelper {

    /**
     * new Handler() binds to the looper of the constructing thread, so the helper must be built on
     * the main thread for postOnUiThread to reach the UI.
     */
    private Handler handler;
    private KeyboardObserver keyboardObserver;
    private Activity hostActivity;
    private BaseToolBar toolBar;//可能为空
    private ErrorView errorView;//可能为空
    /**
     * Null until initActivityTracker or initFragmentTracker runs. showLoading, hideLoading and
     * hideLoadingDelayed check for null; the resume methods do not.
     */
    private ProgressHudController progressHud;


    /**
     * With this constructor toolBar stays null, so getToolBar returns null and every toolbar
     * method is a no-op.
     */
    public ActivityViewHelper(Activity activity, ErrorView errorView) {
        hostActivity = activity;
        this.errorView = errorView;
        handler = new Handler();
    }

    public ActivityViewHelper(Activity activity, BaseToolBar toolBar, ErrorView errorView) {
        hostActivity = activity;
        this.toolBar = toolBar;
        this.errorView = errorView;
        handler = new Handler();
    }

    //显示View
    public void showView(View view) {
        DisplayUtils.showView(view);
    }

    //隐藏View
    public void hideView(View view) {
        DisplayUtils.hideView(view);
    }

    //控制View的显示
    public void setViewVisible(View view, boolean show) {
        DisplayUtils.setVisible(view, show);
    }

    //控制View数组显示
    public void setViewsVisible(boolean visible, View... views) {
        // Applies the same visibility to each view in turn; an empty array changes nothing.
        for (View v : views) {
            DisplayUtils.setVisible(v, visible);
        }
    }

    ////////////////////////////Toast提示与文本提示//////////////////////////////////////

    /**
     * 自定义错误提示
     */
    public void showErrorToast() {
        ToastUtils.showNetworkError(hostActivity);
    }

    /**
     * 自定义文本提示
     */
    public void showToast(String message) {
        ToastUtils.showToast(hostActivity, message);
    }

    /**
     * 自定义提示，若提示为空，则使用固定的提示
     */
    public void showToastOrFallback(String message , String fallBackMessage) {
        // Example: a message of null or "" shows fallBackMessage, while "saved" shows "saved".
        showToast(TextUtils.isEmpty(message) ? fallBackMessage : message);
    }

    ////////////////////////////键盘操作//////////////////////////////////////
    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        DisplayUtils.hideSoftInput(hostActivity);
    }


    /**
     * 开始监听键盘变化
     */
    public void setKeyboardListener(KeyboardObserver.KeyboardListener keyboardHeightListener) {
        // Only the latest observer is kept, so call removeKeyboardListener before starting again or the
        // earlier one can no longer be stopped.
        keyboardObserver = new KeyboardObserver(hostActivity, keyboardHeightListener);
        keyboardObserver.startListening();
    }

    /**
     * 停止监听键盘变化
     */
    public void removeKeyboardListener() {
        // The field is kept after stopping, so a second call stops the same observer again.
        if (keyboardObserver != null) {
            keyboardObserver.stopListening();
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        StatusBarHelper.setColor(hostActivity, color);
    }

    /**
     * 设置状态栏的tint颜色
     */
    public void setStatusBarTint(int color) {
        StatusBarHelper.setTintColor(color, hostActivity);
    }

    /**
     * 通用的处理异常方法，若应用中需要实现自定义错误提醒，可使用不同的错误类型，并在子类中复写
     */
    @Deprecated
    public void handleException(Exception error) {
        // A null error is ignored, and the loading overlay is hidden before any toast is shown.
        if (error != null) {
            hideLoading();
            // An ApiException's message is shown as is; any other exception shows the generic
            // network-error toast.
            if (error instanceof ApiException) {
                showToast(error.getMessage());
            } else {
                showErrorToast();
            }
        }
    }


    ////////////////////////////线程调度//////////////////////////////////////

    /**
     * 发送事件到主线程
     */
    public void postOnUiThread(Runnable runnable) {
        // The runnable runs on the handler's looper thread; even when called from that thread it
        // is queued, not run inline.
        handler.post(runnable);
    }

    /**
     * 发送事件到主线程，若干给顶的毫秒之后执行
     */
    public void postOnUiThreadDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * 发送到其他订阅者
     */
    public void postEvent(Object event) {
        // Posts to the default bus, the same one BaseActivity registers with when isEnableEventBus
        // returns true.
        EventBus.getDefault().post(event);
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop(ScrollView scrollView) {
        int y = scrollView.getScrollY();
        // Scrolling by minus the current offset lands at 0. Example: scrollY 350 gives scrollBy(0,
        // -350).
        scrollView.scrollBy(0, -y);
    }


    public Activity getActivity() {
        return hostActivity;
    }

    //////////////////////////ToolBar//////////////////////////
    public BaseToolBar getToolBar() {
        // Null when the two-argument constructor was used.
        return toolBar;
    }

    /**
     * 设置 ToolBar 的 title
     */
    public void setTitle(CharSequence title) {
        if (toolBar != null) {
            toolBar.setTitle(title);
        }
    }

    public void setToolBarRightText(String buttonText, View.OnClickListener listener) {
        if (toolBar != null) {
            toolBar.addTextButton(buttonText, listener);
        }
    }

    public void setToolBarRightIcon(@DrawableRes int buttonIconId, View.OnClickListener listener) {
        if (toolBar != null) {
            toolBar.addIconButton(buttonIconId, listener);
        }
    }

    /**
     * Shows only the toolbar's buttons and leaves the toolbar's own visibility unchanged;
     * hideToolBar likewise only hides the buttons.
     */
    public void showToolBar() {
        if (toolBar != null) {
            toolBar.showButtons();
        }
    }

    public void hideToolBar() {
        if (toolBar != null) {
            toolBar.hideButtons();
        }
    }


    //////////////////////////ErrorView//////////////////////////
    public ErrorView getErrorView() {
        return errorView;
    }

    /**
     * 设置 ErrorView 点击事件
     */
    public void setReloadListener(DebouncedClickListener listener) {
        if (errorView != null) {
            errorView.setReloadListener(listener);
        }
    }


    /**
     * 处理 ErrorView 的显示
     */
    public void showErrorView() {
        if (errorView != null) {
            errorView.showNetworkBroken();
        }
    }


    /**
     * 处理 LoadingView 的显示
     */
    public void showLoadingView() {
        if (errorView != null) {
            errorView.showLoadingState();
        }
    }


    /**
     * 处理 EmptyView 的显示
     */
    public void showEmptyView() {
        if (errorView != null) {
            errorView.showEmptyData();
        }
    }


    /**
     * 处理 ContentView 的显示
     */
    public void showContentView() {
        if (errorView != null) {
            errorView.showContent();
        }
    }


    /**
     * 设置 EmptyView 的图片
     */
    public void setEmptyImage(int resId) {
        if (errorView != null) {
            errorView.setEmptyDataImage(resId);
        }
    }

    /**
     * 设置 EmptyView 的描述文字
     */
    public void setEmptyText(String text) {
        if (errorView != null) {
            errorView.setEmptyDataText(text);
        }
    }


    /**
     * 设置 EmptyView 的风格
     */
    public void setErrorType(ErrorView.ScreenType type) {
        if (errorView != null) {
            errorView.setType(type);
        }
    }


    /**
     * 页面级 Loading 的显示
     */
    public void showLoading() {
        // The keyboard is hidden even when no HUD has been created yet.
        hideSoftInput();
        if (progressHud != null) {
            progressHud.show();
        }
    }

    /**
     * 页面级 Loading 的隐藏
     */
    public void hideLoading() {
        if (progressHud != null) {
            progressHud.hide();
        }
    }

    /**
     * 页面级 Loading 的延期隐藏
     *
     * @param delayMillis 延迟的毫秒数
     */
    public void hideLoadingDelayed(long delayMillis) {
        if (progressHud != null) {
            progressHud.hideDelayed(delayMillis);
        }
    }

    /**
     * Also reports an app start to PushAgent on each call, so every BaseActivity creation triggers
     * one. The saved state bundle is not read.
     */
    public void initActivityTracker(Bundle saveInstanceState) {
        // Must run before onActivityResume or onFragmentResume, which use progressHud without a null
        // check.
        progressHud = new ProgressHudController(hostActivity);
        //统计应用启动数据
        PushAgent.getInstance(hostActivity).onAppStart();
    }

    public void onActivityResume() {
        // Only a HUD that is not showing is dismissed at once; a showing one is left alone.
        if (!progressHud.isShowing()) {
            progressHud.dismissNow();
        }
    }

    public void onActivityDestroy() {
        hideSoftInput();
        removeKeyboardListener();
    }

    public void initFragmentTracker(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        // The fragment variant only creates the HUD; it sends nothing to PushAgent and reads none
        // of its parameters.
        progressHud = new ProgressHudController(hostActivity);
    }


    public void onFragmentResume() {
        // Same rule as onActivityResume: a HUD that isn't showing is dismissed at once, and
        // progressHud must already exist.
        if (!progressHud.isShowing()) {
            progressHud.dismissNow();
        }
    }

    public void onFragmentDestroy() {
        hideSoftInput();
        removeKeyboardListener();
    }

}
