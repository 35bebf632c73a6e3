/*
 * Base screen that builds a shared frame around each subclass layout: a standard toolbar, an
 * ErrorView status container, the subclass content and an optional top layer. onCreate hands these
 * views to an ActivityViewHelper, applies role-based styling and optional EventBus registration,
 * then passes launch extras to takeOutYourParam. The static start and startForResult helpers write
 * those extras under the same two keys that onCreate reads. Back navigation, from the toolbar
 * title or the hardware key, goes through onBack, which first cancels in-flight requests and only
 * leaves the page when none were pending. onDestroy then undoes the helper, EventBus and request
 * state in turn.
 */
package com.zennotor.common.activtiy.basemodule.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.basewidget.BaseToolBar;
import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.activtiy.basemodule.helper.BundleParamLoader;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.activtiy.basemodule.progress.StatusBarHelper;
import com.zennotor.common.async.ApiRequest;
import com.zennotor.common.chat.ChatConfig;

import org.greenrobot.eventbus.EventBus;

/*
 * @类的功能说明:BaseActivity 基类
 */


public abstract class BaseActivity extends AppCompatActivity implements ViewHelperOwner {

    private ErrorView errorView;
    protected ActivityViewHelper vHelper;
    private BaseToolBar toolBar;
    protected BundleParamLoader mHelper;
    /**
     * Set to this at the very start of onCreate and null before it, so configCustomStatusBar and
     * similar callers only work once onCreate has run.
     */
    protected Activity activity;

    /**
     * Intents built by the start and startForResult helpers carry their argument under these keys,
     * and getDataFromIntent reads back exactly the same keys.
     */
    private final static String ACTIVITY_STRING_PARAM = "BaseCommonActivity_ACTIVITY_STRING_PARAM";
    private final static String ACTIVITY_PARAM = "BaseCommonActivity_ACTIVITY_PARAM";


    /**
     * 获取内容布局
     */
    protected abstract int getContentView();

    /**
     * 每个页面都需要提供 ToolBar 标题，所以设置为抽象方法
     */
    protected abstract CharSequence getTitleText();


    /**
     * Launches cls with no extras, so a target extending this class gets neither takeOutYourParam
     * call. From a non-Activity Context, Android requires FLAG_ACTIVITY_NEW_TASK, which only the
     * overloads taking flags can supply.
     */
    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls, int flags) {
        Intent intent = new Intent(context, cls);
        // setFlags replaces the intent's flags rather than adding to them, so passing CLEAR_TOP |
        // SINGLE_TOP leaves exactly those two set.
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls, Parcelable p) {
        Intent i = new Intent(context, cls);
        // A null Parcelable adds no extra at all, so the target sees no parameter rather than a
        // null one.
        if (p != null) {
            i.putExtra(ACTIVITY_PARAM, p);
        }
        context.startActivity(i);
    }

    public static void start(Context context, Class<?> cls, Parcelable p, int flags) {
        Intent i = new Intent(context, cls);
        i.setFlags(flags);
        if (p != null) {
            i.putExtra(ACTIVITY_PARAM, p);
        }
        context.startActivity(i);
    }


    /**
     * Same as the Parcelable variant but stored under the string key; a non-null empty string is
     * still put and later delivered to takeOutYourParam(String).
     */
    public static void start(Context context, Class<?> cls, String value) {
        Intent i = new Intent(context, cls);
        if (value != null) {
            i.putExtra(ACTIVITY_STRING_PARAM, value);
        }
        context.startActivity(i);
    }


    public static void start(Context context, Class<?> cls, String value, int flags) {
        Intent i = new Intent(context, cls);
        i.setFlags(flags);
        if (value != null) {
            i.putExtra(ACTIVITY_STRING_PARAM, value);
        }
        context.startActivity(i);
    }


    /**
     * The startForResult variants mirror start; requestCode comes back to the caller's
     * onActivityResult, which is why these take an Activity rather than a Context.
     */
    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode, int flags) {
        Intent i = new Intent(activity, cls);
        i.setFlags(flags);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, Parcelable p, int requestCode) {
        Intent i = new Intent(activity, cls);
        if (p != null) {
            i.putExtra(ACTIVITY_PARAM, p);
        }
        activity.startActivityForResult(i, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, Parcelable p, int requestCode, int flags) {
        Intent i = new Intent(activity, cls);
        i.setFlags(flags);
        if (p != null) {
            i.putExtra(ACTIVITY_PARAM, p);
        }
        activity.startActivityForResult(i, requestCode);
    }


    public static void startForResult(Activity activity, Class<?> cls, String value, int requestCode) {
        Intent i = new Intent(activity, cls);
        if (value != null) {
            i.putExtra(ACTIVITY_STRING_PARAM, value);
        }
        activity.startActivityForResult(i, requestCode);
    }


    public static void startForResult(Activity activity, Class<?> cls, String value, int requestCode, int flags) {
        Intent i = new Intent(activity, cls);
        i.setFlags(flags);
        if (value != null) {
            i.putExtra(ACTIVITY_STRING_PARAM, value);
        }
        activity.startActivityForResult(i, requestCode);
    }


    /**
     * Subclasses must call super before touching vHelper, mHelper or any base view.
     * takeOutYourParam, getContentView and getTitleText all run inside this call, so a subclass
     * field set after super.onCreate returns is not ready when they run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //注意：onCreate 一定要调用父类方法
        super.onCreate(savedInstanceState);
        // Order matters. The layout must exist before vHelper takes toolBar and errorView.
        // onViewHelperCreate runs once vHelper exists. configActivity needs both the toolbar and
        // the progress HUD. Intent parameters come last, so takeOutYourParam sees a fully built page.
        activity = this;
        //初始化布局
        initContentView();
        //初始化 vHelper
        vHelper = new ActivityViewHelper(activity, toolBar, errorView);
        //供子类初始化自己的辅助类
        onViewHelperCreate();
        //初始化页面级 Tracker
        vHelper.initActivityTracker(savedInstanceState);
        //平台风格设置
        configActivity();
        //获取 Intent 传递的参数
        mHelper = new BundleParamLoader();
        //从 Intent 中获取传递过来的参数
        getDataFromIntent();
    }

    /**
     * 处理平台层面的配置
     */
    private void configActivity() {
        //注册EventBus
        registerEventBus();
        //自动配置平台风格
        configPlatformStyle();
    }

    /**
     * vHelper.onActivityResume uses the progress HUD without a null check, so it relies on
     * onCreate having called initActivityTracker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        vHelper.onActivityResume();
    }


    @Override
    protected void onDestroy() {
        // super runs first, yet vHelper, EventBus and request cleanup still follow, so they must
        // not depend on anything super.onDestroy tears down.
        super.onDestroy();
        //统一调用
        vHelper.onActivityDestroy();
        // isEnableEventBus is asked again here, so an override must return the same value in
        // onCreate and onDestroy, or registration and unregistration won't pair.
        unregisterEventBus();
        //取消当前页面未完成的请求
        cancelAllRequests();
    }

    /**
     * 如果当前页面有请求在执行，则取消它
     */
    protected boolean cancelAllRequests() {
        // Returns true only when something was actually cancelled. Example: with one request in
        // flight, the first back press cancels it and returns true, so the page stays open; a
        // second press finds none, returns false, and onSafeBack finishes.
        if (ApiRequest.isActivityHasRequesting(this)) {
            ApiRequest.cancelActivityAllRequests(this);
            return true;
        }
        return false;
    }


    /**
     * 根据不同平台的风格定制 平台级别的风格
     */
    private void configPlatformStyle() {
        // Roles other than Student and Teacher get no styling, and Teacher's branch runs an empty
        // method. A null role makes the enum switch throw NullPointerException.
        switch (ChatConfig.getUserRole()) {
            case Student:
                configStudentPlatformStyle();
                break;
            case Teacher:
                configTeacherPlatformStyle();
                break;
        }
    }

    /**
     * 配置 学生 平台的风格
     */
    private void configStudentPlatformStyle() {
        if (isConfigStudentStyleToolBar()) {
            configStudentStyleToolBar();
        }
        if (isConfigStudentStyleStatusBar()) {
            configStudentStyleStatusBar();
        }
    }

    /**
     * 显示 ToolBar 的分割线
     */
    private void configStudentStyleToolBar() {
        // getToolBar is non-null here because onCreate builds vHelper with the toolbar found in
        // the base layout.
        vHelper.getToolBar().showDivider(R.color.c3_5);
    }

    /**
     * 设置学生端状态栏颜色
     */
    private void configStudentStyleStatusBar() {
        vHelper.setStatusBarColor(R.color.c3_4);
    }

    /**
     * 是否配置学生风格的 ToolBar，默认开启配置
     */
    protected boolean isConfigStudentStyleToolBar() {
        // Override to return false to keep a student page's toolbar without the divider.
        return true;
    }

    /**
     * 是否配置学生风格的 StatusBar，默认开启配置
     */
    protected boolean isConfigStudentStyleStatusBar() {
        return true;
    }


    /**
     * 当平台风格不同时，有可能子页面一个风格，父页面另一个风格，此时需要单个页面配置自定义的颜色
     */
    public final void configActivityHeaderColor(@ColorInt int color) {
        //隐藏分割线
        vHelper.getToolBar().hideDivider();
        //设置 ToolBar 的背景色
        vHelper.getToolBar().setToolBarBg(color);
        //设置状态栏颜色
        vHelper.setStatusBarTint(color);
    }

    /**
     * 如果有自定义的 statusBar，通过此方法自动进行状态栏设置
     *
     * @param customStatusBarView 自定义的 statusBar View
     */
    public final void configCustomStatusBar(View customStatusBarView) {
        // A FAILED status-bar state falls back to the default status-bar background. Every other
        // state uses the toolbar background, so the custom view reads as part of the header.
        switch (StatusBarHelper.getStatusBarState(activity)) {
            case FAILED:
                customStatusBarView.setBackgroundColor(activity.getResources().getColor(R.color.themeStatusBarDefaultBackground));
                break;
            default:
                customStatusBarView.setBackgroundColor(activity.getResources().getColor(R.color.themeToolBarBackground));
                break;
        }
    }

    /**
     * 配置 教师 平台的风格
     */
    private void configTeacherPlatformStyle() {
    }

    /**
     * 是否开启 EventBus 功能，默认不开启
     */
    protected boolean isEnableEventBus() {
        // An override returning true needs at least one public @Subscribe method on the class,
        // because EventBus.register throws when a subscriber has none.
        return false;
    }

    /**
     * {@link #isEnableEventBus()} 方法返回 true 时，生效，用于注册订阅者
     */
    private void registerEventBus() {
        if (isEnableEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * {@link #isEnableEventBus()} 方法返回 true 时，生效，用于取消注册订阅者
     */
    private void unregisterEventBus() {
        if (isEnableEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 供子类初始化自己的 View、Bundle 辅助类
     */
    protected void onViewHelperCreate() {

    }

    /**
     * 从 Intent 中取出当前页面所需要的数据
     */
    private void getDataFromIntent() {
        // getExtras may return null, and dispatchParams ignores that. Both parameters can arrive
        // on the same launch, with the string one delivered first.
        Intent intent = getIntent();
        if (intent != null) {
            mHelper.dispatchParams(intent.getExtras(), ACTIVITY_STRING_PARAM, ACTIVITY_PARAM,
                    new BundleParamLoader.ParamCallback() {
                        @Override
                        public void onStringParam(@NonNull String param) {
                            takeOutYourParam(param);
                        }

                        @Override
                        public void onParcelableParam(@NonNull Parcelable param) {
                            // Exceptions from the Parcelable overload are caught and printed, so a
                            // bad cast in a subclass does not abort onCreate; the String overload
                            // has no such guard.
                            try {
                                takeOutYourParam(param);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 从 String 类型的参数中获取数据并初始化
     */
    protected void takeOutYourParam(@NonNull String stringParam) {
    }

    /**
     * 从 Parcelable 类型的参数中获取数据并初始化
     */
    protected void takeOutYourParam(@NonNull Parcelable param) throws Exception {
    }

    /**
     * 初始化整个 Activity 的 内容布局
     */
    private void initContentView() {
        // The base layout must contain tool_bar, error_state_view, frame_content_container and
        // top_layer_container, since the steps below cast findViewById results for those ids.
        setContentView(R.layout.activity_base_activity_layout);
        //初始化 ToolBar
        initToolBar();
        //初始化状态容器布局
        initErrorDataContainer();
        //加载子类各自的布局
        initCustomContentView(getContentView());
        //初始化顶部
        initTopLayer();
    }

    /**
     * 顶部布局初始化
     */
    private void initTopLayer(){
        // Looked up before either overload runs, because both write into this container.
        topLayerContainer = (FrameLayout) findViewById(R.id.top_layer_container);
        //顶部图层可由子类通过布局资源 id 或 View 提供
        initTopLayer(getTopLayerLayoutResId());
        // Runs after the resource-id variant, so when a subclass supplies both, removeAllViews
        // drops the inflated layout and only this View remains.
        initTopLayer(getTopLayerLayout());
    }

    //顶部图层容器
    private FrameLayout topLayerContainer;

    /**
     * 如果有顶部的图层的布局，通过取 相应的布局资源id添加到资源布局中
     */
    protected int getTopLayerLayoutResId() {
        // -1 means no layer, and initTopLayer(int) ignores any value of zero or below.
        return -1;
    }

    /**
     * 如果有顶部的图层的布局，通过取 View 添加到布局中
     */
    protected View getTopLayerLayout() {
        return null;
    }

    /**
     * 初始化 ToolBar
     */
    private void initToolBar() {
        // When showStandardToolBar returns false, the toolbar keeps whatever visibility the layout
        // gives it, and no title or back action is attached.
        toolBar = (BaseToolBar) findViewById(R.id.tool_bar);
        //各个平台标准 ToolBar 显示与隐藏
        if (showStandardToolBar()) {
            toolBar.setVisibility(View.VISIBLE);
            // A debounced click on the title routes to onBack, the same path the hardware back key
            // takes.
            toolBar.setTitle(getTitleText(), new DebouncedClickListener() {
                @Override
                protected void onValidClick(View v) {
                    onBack();
                }
            });
        }
    }

    /**
     * 是否显示平台规范的 ToolBar
     * 如果特殊情况，可以覆写此方法返回 false
     */
    protected boolean showStandardToolBar() {
        return true;
    }

    /**
     * ToolBar 上的 Back 按钮的点击事件
     * 默认 退出键盘，并执行退出
     */
    protected void onBack() {
        //隐藏键盘
        vHelper.hideSoftInput();
        //有请求被取消时不退出页面
        if (!cancelAllRequests()) {
            // Override onSafeBack rather than onBack to change what leaving means while keeping
            // keyboard hiding and the request check.
            onSafeBack();
        }

    }

    /**
     * 安全 回退
     */
    protected void onSafeBack() {
        this.finish();
    }

    /**
     * 结束自身，并使用向下退出的动画
     */
    protected final void finishDownward() {
        finish();
        // Must follow finish immediately to take effect; 0 means the page being revealed gets no
        // enter animation.
        overridePendingTransition(0, R.anim.push_out_down);
    }


    /**
     * 点击 Back 按键，也回退销毁
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the framework's default finish never runs
        // and every back press goes through onBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化 ErrorView
     */
    private void initErrorDataContainer() {
        // A debounced reload tap on the error view calls reloadData, which subclasses override to
        // refetch.
        errorView = (ErrorView) findViewById(R.id.error_state_view);
        errorView.setReloadListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View v) {
                reloadData();
            }
        });
    }


    /**
     * 加载数据。该方法在 ErrorView 点击重新加载时被调用
     */
    protected void reloadData() {

    }


    /**
     * 给内容区域加上自定义的布局，并加载
     */
    private void initCustomContentView(final int contentViewResId) {
        // An id of zero or below skips inflation and leaves the container as the base layout
        // defines it.
        if (contentViewResId > 0) {
            FrameLayout contentContainer = (FrameLayout) findViewById(R.id.frame_content_container);
            //先移除，再加载，防止重复加载
            contentContainer.removeAllViews();
            // Inflating with a null root drops the layout_ attributes of the XML root; the view
            // gets the FrameLayout's default params instead.
            contentContainer.addView(getLayoutInflater().inflate(contentViewResId, null));
        }
    }

    /**
     * 给顶部区域加上自定义的布局，并加载
     */
    private void initTopLayer(final int layerViewResId) {
        if(layerViewResId > 0){
            // Unlike the content area, this inflates into the container with attachToRoot true, so
            // the root's layout_ attributes are kept.
            topLayerContainer.removeAllViews();
            //先移除，再加载，防止重复加载
            getLayoutInflater().inflate(layerViewResId,topLayerContainer,true);
        }
    }


    /**
     * 给顶部区域加上自定义的布局，并加载
     */
    private void initTopLayer(final View view){
        if(view != null){
            topLayerContainer.removeAllViews();
            topLayerContainer.addView(view);
        }
    }

    /**
     * 设置顶部图层容器的可见性
     */
    protected final void setTopLayerContainerVisible(int visibility){
        // Only valid after onCreate; before initTopLayer runs, topLayerContainer is null.
        topLayerContainer.setVisibility(visibility);
    }


    @Override
    public ActivityViewHelper getViewHelper() {
        // Null until onCreate creates the helper.
        return vHelper;
    }


}
