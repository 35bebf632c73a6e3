/*
 * Builds a full-height vertical line View in code, meant for a LinearLayout parent. The
 * constructor gives it the divider_line_height dimension as its width and the c3_3 color as its
 * background. The color, width and margin setters each return this for chaining. The margins are
 * horizontal, so they set the spacing between the line and its neighbours in a horizontal row.
 */
package com.zennotor.common.widget.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

public class VerticalDivider extends View {
    public VerticalDivider(Context context) {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(context.getResources()
                .getDimensionPixelOffset(R.dimen.divider_line_height), ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.color.c3_3);
    }

    /**
     * 设置颜色
     *
     * @param res 颜色资源ID
     */
    public VerticalDivider color(int res) {
        setBackgroundResource(res);
        return this;
    }

    /**
     * 设置宽度
     *
     * @param dp 单位dp
     */
    public VerticalDivider width(float dp) {
        // New params replace the old ones and lose any margins set before, so chain width ahead of
        // margin.
        setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), dp),
                LinearLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * 设置两边Margin
     *
     * @param dp 单位dp
     */
    public VerticalDivider margin(float dp) {
        return margin(dp, dp);
    }

    /**
     * 设置两边Margin
     *
     * @param leftDp  左边
     * @param rightDp 右边
     */
    public VerticalDivider margin(float leftDp, float rightDp) {
        // The cast relies on the params still being the LinearLayout.LayoutParams created by this
        // class.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        // Top and bottom margins are forced to 0; margin(8, 12) gives dp2px(8) on the left and
        // dp2px(12) on the right.
        lp.setMargins(DisplayUtils.dp2px(getContext(), leftDp), 0,
                DisplayUtils.dp2px(getContext(), rightDp), 0);
        setLayoutParams(lp);
        return this;
    }

}
