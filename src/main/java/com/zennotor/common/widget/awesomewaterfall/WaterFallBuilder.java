/*
 * Fluent builder that fills a WaterFallParams and, on create(), drops a number of icon views
 * through a container. Each icon is added to the container, given a random size, and animated
 * along a random cubic Bézier curve from just above the top to the lower quarter. It fades out as
 * it goes and removes itself when its animation ends. Setters only record values, so they must be
 * called before create(), and each create() call starts a new batch.
 */
package com.zennotor.common.widget.awesomewaterfall;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * 类名称：WaterFallBuilder <br/>
 * 类描述：瀑布动画 支持修改传入 数量，基础时长，是否大小不等，大小变化基础值，大小变化范围，是否可以调用插值器 <br/>
 */
public class WaterFallBuilder {

    /**
     * Settings read by show and startAnim; they start as WaterFallParams defaults, so any value
     * not set keeps its default.
     */
    private WaterFallParams P;
    private Context       context;
    private ViewGroup     container;

    public WaterFallBuilder(ViewGroup container, Context context) {
        this.container = container;
        this.context = context;
        this.P = new WaterFallParams();
    }

    /**
     * 设置动画基础时长
     */
    public WaterFallBuilder setDuration(long duration) {
        P.baseDuration = duration;
        return this;
    }

    /**
     * 设置数量
     */
    public WaterFallBuilder setCount(int count) {
        P.count = count;
        return this;
    }

    /**
     * 设置插值器
     */
    public WaterFallBuilder setInterpolator(Interpolator interpolator) {
        P.interpolator = interpolator;
        return this;
    }

    public WaterFallBuilder setIcon(int resouceId) {
        P.iconRes = resouceId;
        return this;
    }

    /**
     * Sets the smallest icon edge in pixels; setSizeChangeRange adds up to that many more pixels
     * on top.
     */
    public WaterFallBuilder setBaseSize(int countRange) {
        P.baseSize = countRange;
        return this;
    }

    public WaterFallBuilder setSizeChangeRange(int changeRange) {
        P.changeRange = changeRange;
        return this;
    }

    /**
     * Upper bound in milliseconds on each icon's random start delay, so the icons start spread
     * over 0 to this value.
     */
    public WaterFallBuilder setStartDelay(long delay) {
        P.startDelay = delay;
        return this;
    }

    public void create() {
        showWaterFall();
    }

    private void showWaterFall() {
        show(context, container, P.iconRes);
    }

    private void show(Context context, ViewGroup container, int iconRes) {
        // Each iteration creates its own view and animator, so a count of 0 or less adds nothing.
        for (int i = 0; i < P.count; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(iconRes);
            container.addView(iv);
            // Layout params exist only after addView, which is why the size is set after adding.
            // The same random factor is used for width and height, so icons are square: base 60
            // and range 30 with random 0.5 give 75 by 75 pixels.
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            double random = Math.random();
            lp.width = (int) (P.baseSize + P.changeRange * random);
            lp.height = (int) (P.baseSize + P.changeRange * random);
            // Kept hidden until onAnimationStart, so icons still waiting out their start delay are
            // not shown at their initial layout position.
            iv.setVisibility(View.INVISIBLE);
            // Container size is read now. Before the container has been laid out, both values are
            // 0, so every icon falls along x 0 from y -80 to 0.
            startAnim(container, iv, container.getHeight(), container.getWidth());
        }
    }

    private void startAnim(final ViewGroup container, final ImageView iconView, int height, int width) {
        double random1 = Math.random();
        double random2 = Math.random();
        double random3 = Math.random();
        // Both control points share a random height and sit half a container width on either side
        // of the random base x. For example, width 1000 and random1 0.4 give 900 and -100, so the
        // icon swings right, then left, around its fall line.
        PointF point1 = new PointF((float) (width * random1 + width * P.bezierBaseLineXRange),  //以随机X为基准向右偏移的控制点
                (float) (height * random2));
        PointF point2 = new PointF((float) (width * random1 - width * P.bezierBaseLineXRange),  //和point1同一高度、相对基准X另一侧的控制点
                (float) (height * random2));
        PointF point3 = new PointF((float) (width * random1),  //最终位置在容器下部四分之一范围内
                (float) (height * 3 / 4 + height * random2 / 4));
        // Start and end share the same x, and y -80 begins the icon above the container's top
        // edge.
        PointF point0 = new PointF((float) (width * random1), (float) (-80));  //初始化开始位置
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(point1, point2), point0, point3);  //构造动画,基于bezier
        // Duration adds up to one extra second of randomness, e.g. a base of 1000 ms gives 1000 to
        // 2000 ms.
        animator.setDuration((long) (P.baseDuration + random3 * 1000));  //动画时长
        animator.setInterpolator(P.interpolator != null ? P.interpolator : new FastOutLinearInInterpolator());  //未设置插值器时使用由慢到快的插值器
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                iconView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each icon removes itself when its own animation ends, so views from earlier
                // batches do not pile up in the container.
                container.removeView(iconView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {  //绘制
                PointF p = (PointF) animation.getAnimatedValue();
                iconView.setX(p.x);
                iconView.setY(p.y);
                // At fraction 0.75 alpha is 0.5; during the first half the computed value is 1 or
                // more.
                iconView.setAlpha(2 * (1 - animation.getAnimatedFraction()));  //用透明度值来表示当动画到尾声时,快速透明至消失
            }
        });
        animator.setStartDelay((long) (Math.random() * P.startDelay));
        animator.start();
    }

    //计算三阶bezier曲线上的位置

    private class BezierEvaluator implements TypeEvaluator<PointF> {

        /**
         * Fixed control points for one icon's curve; a new evaluator is built for every icon.
         */
        private PointF pointF1;
        private PointF pointF2;

        public BezierEvaluator(PointF pointF1, PointF pointF2) {
            this.pointF1 = pointF1;
            this.pointF2 = pointF2;
        }

        @Override
        public PointF evaluate(float time, PointF startValue,
                               PointF endValue) {
            // Weights the start, the two control points and the end by (1-t)^3, 3(1-t)^2 t, 3(1-t)
            // t^2 and t^3, which sum to 1. At t 0 it returns the start and at t 1 the end; at t
            // 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
            float timeLeft = 1.0f - time;
            //三阶贝塞尔曲线公式
            PointF point = new PointF();
            point.x = timeLeft * timeLeft * timeLeft * (startValue.x) + 3 * timeLeft * timeLeft * time *
                    (pointF1.x) + 3 * timeLeft * time * time * (
                    pointF2.x) + time * time * time * (endValue.x);
            point.y = timeLeft * timeLeft * timeLeft * (startValue.y) + 3 * timeLeft * timeLeft * time *
                    (pointF1.y) + 3 * timeLeft * time * time * (
                    pointF2.y) + time * time * time * (endValue.y);
            return point;
        }
    }
}
