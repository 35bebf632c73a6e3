/*
 * Custom toolbar view: it inflates a fixed layout into itself, caches the back button, title,
 * background container, right-hand button row and divider, then lets callers fill them in.
 * Right-hand buttons are built in code and appended left to right to one shared row. The limits in
 * addTextButton and addIconButton therefore both count whatever is already there, text and icons
 * alike. getButton reads back the first two of those buttons by position. Setters that take
 * resource ids ignore ids of zero or less and keep the current look.
 */
package com.zennotor.common.activtiy.basemodule.basewidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

public class BaseToolBar extends FrameLayout {
    public static final int RECTIFY_ICON = R.drawable.selector_button_rectify;//纠错图标
    public static final int MORE_ICON = R.drawable.selector_button_more;//更多
    public static final int ANSWER_BOARD_ICON = R.drawable.selector_button_answer_board;//答题卡
    private ViewGroup toolBarContainer;//工具条容器
    private LinearLayout buttonsContainer;//右侧按钮容器
    private ImageView backButton;
    private TextView titleView;
    private View dividerView;
    private Context context;

    public BaseToolBar(Context context) {
        super(context);
        initView(context);
    }

    public BaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_base_tool_bar, this, true);
        backButton = (ImageView) findViewById(R.id.base_tool_bar_back_bt);
        titleView = (TextView) findViewById(R.id.base_tool_bar_title_tv);
        toolBarContainer = (ViewGroup) findViewById(R.id.base_tool_bar_tool_bar);
        buttonsContainer = (LinearLayout) findViewById(R.id.base_tool_bar_buttons_container);
        dividerView = findViewById(R.id.base_tool_bar_divider_line);
        setToolBarBg(R.color.themeToolBarBackground);
    }

    /**
     * @param titleStr         标题文字
     * @param backBtnClickLis 返回按钮事件
     */
    public void setTitle(CharSequence titleStr, View.OnClickListener backBtnClickLis) {
        if (titleStr != null) {
            titleView.setText(titleStr);
        }
        // A null listener leaves any earlier back-button listener in place rather than clearing
        // it.
        if (backBtnClickLis != null) {
            backButton.setOnClickListener(backBtnClickLis);
        }
    }

    /**
     * 单设置标题;
     *
     * @param titleStr 标题文字
     */
    public void setTitle(CharSequence titleStr) {
        if (titleStr != null) {
            titleView.setText(titleStr);
        }
    }

    /**
     * 更改返回按钮图标;
     *
     * @param imgResourceId 图标资源ID
     */
    public void setBackBtnIcon(int imgResourceId) {
        if (imgResourceId > 0) {
            backButton.setImageResource(imgResourceId);
        }
    }

    /**
     * 最多容纳三个按钮
     */
    public void addTextButton(String textShow, View.OnClickListener clickListener) {
        if (textShow == null || clickListener == null) {
            return;
        }
        // The row takes at most three children: with 0, 1 or 2 already present the text button is
        // added, and with 3 it is silently dropped. Icon buttons count toward this limit.
        if (buttonsContainer.getChildCount() > 2) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setTextSize(14);
        textView.setSingleLine();
        // Long labels are cut to a single line no wider than 80 dp.
        textView.setMaxWidth(DisplayUtils.dp2px(context, 80.0));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DisplayUtils.dp2px(context, 8.0), 0, DisplayUtils.dp2px(context, 9.0), 0);
        textView.setTextColor(context.getResources().getColorStateList(R.drawable.clickable_text_toolbar_btn));
        textView.setText(textShow);
        textView.setOnClickListener(clickListener);
        buttonsContainer.addView(textView);
    }

    /**
     * 最多容纳两个按钮
     */
    public void addIconButton(int imgResourceId, View.OnClickListener clickListener) {
        if (imgResourceId <= 0 || clickListener == null) {
            return;
        }
        // This limit is stricter than the text limit: an icon is added only while the row holds 0
        // or 1 children of any kind. After two text buttons no icon fits, but a text button can
        // still follow two icons.
        if (buttonsContainer.getChildCount() > 1) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView.setPadding(DisplayUtils.dp2px(context, 10.0), 0, DisplayUtils.dp2px(context, 10.0), 0);
        imageView.setImageResource(imgResourceId);
        imageView.setOnClickListener(clickListener);
        buttonsContainer.addView(imageView);
    }

    /**
     * 显示右侧按钮
     */
    public void showButtons() {
        DisplayUtils.show(buttonsContainer);
    }

    /**
     * 隐藏右侧按钮
     */
    public void hideButtons() {
        DisplayUtils.hide(buttonsContainer);
    }

    /**
     * 如果要修改按钮的点击事件，就不需要重新addIconButton或者addTextButton了，
     * 只需要得到（一个或者两个）按钮控制就行了。（添加顺序从左往右）
     * 要首先确保按钮控件已经存在了
     *
     * @param sequence 0 代表第一个按钮，1代表第二个
     * @return null if index > 1 or not exist
     */
    @Nullable
    public View getButton(int sequence) {
        // Only positions 0 and 1 are reachable, so a third text button at position 2 gives null
        // here. The position must also be below the current child count; for example, with one
        // button, sequence 1 returns null.
        if (sequence > 1 || buttonsContainer.getChildCount() <= sequence) {
            return null;
        }
        return buttonsContainer.getChildAt(sequence);
    }

    /**
     * 添加自定义View
     */
    public void setToolBarCustomView(View customView) {
        // Any earlier custom view is removed first, so each call replaces rather than stacks.
        FrameLayout customContainer = (FrameLayout) findViewById(R.id.base_tool_bar_custom_container);
        customContainer.removeAllViews();
        customContainer.addView(customView);
    }

    /**
     * 设置工具条背景色
     */
    public void setToolBarBg(int bgcolor) {
        // bgcolor is a colour resource id resolved through the context, not an ARGB value; 0 or
        // less leaves the background unchanged.
        if (bgcolor > 0) {
            toolBarContainer.setBackgroundColor(context.getResources().getColor(bgcolor));
        }
    }

    /**
     * 设置padding高度
     */
    public void setPaddingTop(int paddingTop) {
        // The value is in raw pixels, and the call also zeroes the container's left, right and
        // bottom padding.
        toolBarContainer.setPadding(0, paddingTop, 0, 0);
    }

    /**
     * 设置颜色分割线
     */
    public void showDivider(int dividerColor) {
        // The divider is shown only when a colour resource is given; a zero id leaves its
        // visibility and colour untouched.
        if (dividerColor > 0) {
            DisplayUtils.show(dividerView);
            dividerView.setBackgroundColor(context.getResources().getColor(dividerColor));
        }
    }

    public void hideDivider() {
        DisplayUtils.hide(dividerView);
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int colorId) {
        if (colorId > 0) {
            titleView.setTextColor(context.getResources().getColor(colorId));
        }
    }

    public ImageView getBackBt() {
        return backButton;
    }
}
