/*
 * Mutable holder of the waterfall animation settings and their defaults, read directly through
 * public fields by WaterFallBuilder when create() runs; each builder owns one instance.
 */
package com.zennotor.common.widget.awesomewaterfall;

import android.view.animation.Interpolator;

import com.zennotor.common.R;

/**
 * 瀑布动画的传参参数类
 */
public class WaterFallParams {
    /**
     * Drawable used when setIcon is never called.
     */
    private static final int    DEFAULT_ICON_RESOURCE        = R.drawable.ic_teacher_default_icon;
    private static final int    DEFAULT_COUNT                = 100;  //默认生成数量
    /**
     * Base animation time in milliseconds; WaterFallBuilder adds a random extra of up to one
     * second to it.
     */
    private static final long   DEFAULT_BASE_DURATION        = 1000;
    private static final int    DEFAULT_BASE_SIZE            = 60;  //默认基础尺寸
    private static final int    DEFAULT_CHANGE_RANGE         = 30;  //默认变化范围
    /**
     * Fraction of the container width by which both Bézier control points are offset on either
     * side of an icon's base x.
     */
    private static final double DEFAULT_BEZIER_BASELINE_X_RANGE = 0.5;  //基准X点的变化范围
    private static final long   DEFAULT_DELAY                = 4000;  //默认最大延迟时长

    /**
     * 图片id
     */
    public              int            iconRes              = DEFAULT_ICON_RESOURCE;
    /**
     * 生成数量
     */
    public              int            count                = DEFAULT_COUNT;
    /**
     * 基础时长
     */
    public              long           baseDuration         = DEFAULT_BASE_DURATION;
    /**
     * 是否大小不等
     */
    public              boolean        changeableSize       = true;
    /**
     * 基础尺寸
     */
    public              int            baseSize             = DEFAULT_BASE_SIZE;
    /**
     * 变化范围
     */
    public              int            changeRange          = DEFAULT_CHANGE_RANGE;
    /**
     * X基准点变化范围
     */
    public              double         bezierBaseLineXRange = DEFAULT_BEZIER_BASELINE_X_RANGE;
    /**
     * 延迟发射时间
     */
    public              long           startDelay           = DEFAULT_DELAY;
    /**
     * 插值器
     */
    public              Interpolator   interpolator;
}
