/*
 * Builds a full-width horizontal line View in code, meant for a LinearLayout parent. The
 * constructor gives it the divider_line_height dimension as its height and the c3_3 color as its
 * background. The color, height and margin setters each return this so they can be chained, for
 * example new HorizontalDivider(ctx).height(1).margin(16).
 */
package com.zennotor.common.widget.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

public class HorizontalDivider extends View {
    public HorizontalDivider(Context context) {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
        setBackgroundResource(R.color.c3_3);
    }

    /**
     * 设置颜色
     *
     * @param res 颜色资源ID
     */
    public HorizontalDivider color(int res) {
        setBackgroundResource(res);
        return this;
    }

    /**
     * 设置高度
     *
     * @param dp 单位dp
     */
    public HorizontalDivider height(float dp) {
        // Replacing the layout params drops any margins set earlier, so call height before margin.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(getContext(), dp)));
        return this;
    }

    /**
     * 设置两边Margin
     *
     * @param dp 单位dp
     */
    public HorizontalDivider margin(float dp) {
        return margin(dp, dp);
    }

    /**
     * 设置两边Margin
     *
     * @param leftDp  左边
     * @param rightDp 右边
     */
    public HorizontalDivider margin(float leftDp, float rightDp) {
        // The cast holds while the params are the LinearLayout.LayoutParams set by the constructor
        // or height.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        // Only the left and right margins are set, and top and bottom are reset to 0; margin(16)
        // puts dp2px(16) on both sides.
        lp.setMargins(DisplayUtils.dp2px(getContext(), leftDp), 0,
                DisplayUtils.dp2px(getContext(), rightDp), 0);
        setLayoutParams(lp);
        return this;
    }

}
