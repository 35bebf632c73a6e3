/*
 * State panel laid over page content that shows a network-error panel, an empty-data panel, a
 * loading state, or nothing. It starts GONE, and the showXXX methods set the status field and the
 * view's own visibility together, so the two stay in step only if visibility is changed through
 * them. Each error panel has a built-in version and an optional custom container. Once a custom
 * view is supplied, a flag switches that panel to the custom container and keeps the built-in one
 * hidden. The image and text setters affect only the built-in panels.
 */
package com.zennotor.common.activtiy.basemodule.basewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

/**
 * 请不要私自修改ErrorView的可见性
 * 请使用showXXX方法改变ErrorView的可见性和显示状态
 */
public class ErrorView extends FrameLayout{
    private Context context;
    private TextView reloadButton;//重新加载按钮
    private ImageView networkBrokenImage, noDataImage;//错误图标
    private TextView networkBrokenText, noDataText;//错误文字
    private View networkErrorView, noDataView;//没有网络的界面和没有数据的界面
    private FrameLayout customNoDataContainer, customNetworkErrorContainer;
    /**
     * Each flag is set when a custom view is added and never cleared, so the choice of panel is
     * permanent for this instance.
     */
    private boolean hasCustomEmptyView = false, hasCustomNetworkView = false;
    /**
     * Starts as HAVE_DATA to match the GONE visibility set in initView.
     */
    private ErrorState status = ErrorState.HAVE_DATA;

    public enum ErrorState {
        NETWORK_BROKEN, EMPTY_DATA, HAVE_DATA, LOADING_STATE
    }

    /**
     * 使用者要设置本View所属于的页面类型
     */
    public enum ScreenType {
        ACTIVITY, FRAGMENT
    }

    public ErrorView(Context context) {
        super(context);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.childview_error_state, this, true);
        networkErrorView = findViewById(R.id.network_error_view);
        noDataView = findViewById(R.id.no_data_view);
        customNoDataContainer = (FrameLayout) findViewById(R.id.custom_no_data_view_container);
        customNetworkErrorContainer = (FrameLayout)
                findViewById(R.id.custom_network_error_view_container);
        networkBrokenImage = (ImageView) findViewById(R.id.network_broken_image);
        networkBrokenText = (TextView) findViewById(R.id.network_broken_text);
        reloadButton = (TextView) findViewById(R.id.reload_btn);
        noDataImage = (ImageView) findViewById(R.id.no_data_image);
        noDataText = (TextView) findViewById(R.id.no_data_text);
        setVisibility(GONE);
    }

    public void setReloadListener(DebouncedClickListener debouncedClickListener) {
        if (debouncedClickListener != null) {
            // Only a DebouncedClickListener is accepted, so quick repeated taps on reload are
            // filtered; null keeps the previous listener.
            reloadButton.setOnClickListener(debouncedClickListener);
        }
    }

    /**
     * 改变“网络断开图片”资源
     */
    public void setNetworkBrokenImage(int resId) {
        if (resId > 0) {
            networkBrokenImage.setImageResource(resId);
        }
    }

    /**
     * 改变“网络断开提示文字”
     */
    public void setNetworkBrokenText(String text) {
        if (text != null) {
            networkBrokenText.setText(text);
        }
    }

    /**
     * 改变“空数据图片”资源
     */
    public void setEmptyDataImage(int resId) {
        if (resId > 0) {
            noDataImage.setImageResource(resId);
        }
    }

    /**
     * 改变“空数据提示文字”
     */
    public void setEmptyDataText(String text) {
        if (text != null) {
            noDataText.setText(text);
        }
    }

    /**
     * 设置该ErrorView的类型，根据不同的类型，图片在ErrorView的垂直方向上的位置会有不同；
     * 会影响“网络断开图标”和“空数据图标”的位置
     */
    public void setType(ScreenType type) {
        int topPadding = 0;
        switch (type) {
            case ACTIVITY:
                // Top padding in dp applied to both built-in icons: 93 for ACTIVITY and 66 for
                // FRAGMENT, converted to pixels in setTopPadding.
                topPadding = 93;
                break;
            case FRAGMENT:
                topPadding = 66;
                break;
            default:
                break;
        }
        setTopPadding(networkBrokenImage, topPadding);
        setTopPadding(noDataImage, topPadding);
    }


    /**
     * 设置自定义的“空数据”显示界面
     */
    public void setCustomEmptyDataView(View customEmptyDataView) {
        hasCustomEmptyView = true;
        // Views are appended without clearing, so calling this twice stacks both custom views in
        // the container.
        customNoDataContainer.addView(customEmptyDataView);
    }

    /**
     * 设置自定义的“网络断开”显示界面
     */
    public void setCustomNetworkBrokenView(View customNetworkBrokenView) {
        hasCustomNetworkView = true;
        customNetworkErrorContainer.addView(customNetworkBrokenView);
    }

    /**
     * 调用来切换到显示为“网络断开”的界面
     */
    public void showNetworkBroken() {
        status = ErrorState.NETWORK_BROKEN;
        setVisibility(VISIBLE);
        setNetworkBrokenViewVisible(true);
        setEmptyDataViewVisible(false);
    }

    /**
     * 调用来切换到显示为“空页面”的界面
     */
    public void showEmptyData() {
        status = ErrorState.EMPTY_DATA;
        setVisibility(VISIBLE);
        setEmptyDataViewVisible(true);
        setNetworkBrokenViewVisible(false);
    }

    /**
     * 调用来切换到显示为“加载中”的界面
     */
    public void showLoadingState() {
        status = ErrorState.LOADING_STATE;
        setVisibility(VISIBLE);
        // Both panels are hidden while this view stays visible, so it covers the content without
        // showing either error panel.
        setEmptyDataViewVisible(false);
        setNetworkBrokenViewVisible(false);
    }

    /**
     * 调用来显示出正常的界面数据
     * (相当于清除一些ErrorView的界面显示)
     */
    public void showContent() {
        status = ErrorState.HAVE_DATA;
        // Only the outer visibility changes; the inner panels keep their last state until the next
        // showXXX call resets them.
        setVisibility(GONE);
    }

    /**
     * 获得本ErrorView的当前的显示状态
     */
    public ErrorState getStatus() {
        return status;
    }

    /**
     * 设置顶端的顶排图标的填充(Padding)
     */
    private void setTopPadding(View view, int topPadding) {
        view.setPadding(0, DisplayUtils.dp2px(context, topPadding), 0, 0);
    }

    /**
     * 用来控制网络不可用图片、提示文字的可见性
     */
    private void setNetworkBrokenViewVisible(boolean visible) {
        DisplayUtils.setVisible(getNetworkView(true), visible);
        // The panel not in use is hidden whatever the value of visible is.
        DisplayUtils.setVisible(getNetworkView(false), false);
    }

    /**
     * 获取网络不可用的图片、提示文字的容器视图
     */
    private View getNetworkView(boolean defaultView) {
        // When defaultView is true, the XOR picks the panel in use. With no custom view, false ^
        // true = true gives networkErrorView; with a custom view, true ^ true = false gives the
        // custom container. Passing false returns the other panel.
        return hasCustomNetworkView ^ defaultView ? networkErrorView : customNetworkErrorContainer;
    }

    /**
     * 用来控制空数据图片、提示文字的可见性
     */
    private void setEmptyDataViewVisible(boolean visible) {
        DisplayUtils.setVisible(getEmptyView(true), visible);
        DisplayUtils.setVisible(getEmptyView(false), false);
    }

    /**
     * 获取空数据图片、空数据提示文字的容器视图
     */
    private View getEmptyView(boolean defaultView) {
        // Same selection as getNetworkView, applied to the empty-data panels.
        return hasCustomEmptyView ^ defaultView ? noDataView : customNoDataContainer;
    }


}
