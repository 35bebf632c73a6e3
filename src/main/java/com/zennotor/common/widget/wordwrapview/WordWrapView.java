/*
 * Lays out child views from left to right and wraps to a new row when the next child would pass
 * the measured width, like words in a paragraph. The children come from a BaseAdapter passed to
 * setAdapter, and the spacings come from styled attributes. onMeasure measures the children first.
 * initViewMap then groups them into rows in viewMap, and the summed row heights give the
 * wrap_content height. onLayout repeats the same wrapping rule to place each child.
 */
package com.zennotor.common.widget.wordwrapview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Summary:
 *
 * 再该类中我只做了レイアウト和measure布局，自动换行的逻辑，
 * 类似于TextView中的DynamicLayout系列
 */
public class WordWrapView extends ViewGroup {

    private BaseAdapter adapter;

    /**
     * 每个子布局的水平间距
     */
    private int tagHorizontalSpacing = 30;

    /**
     * 每个子布局的垂直间距
     */
    private int tagVerticalSpacing = 30;

    /**
     * 这个字段保存着行数和该行所包含的view
     */
    private Map<Integer, List<View>> viewMap = new HashMap<>();


    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WordWrapView);
        // Both spacings default to 10dp when the attribute is absent; getDimension returns pixels,
        // which are truncated to int.
        tagHorizontalSpacing = (int) a.getDimension(R.styleable.WordWrapView_horizontal_spacing,
                DisplayUtils.dip2px(context,10.0));
        tagVerticalSpacing = (int) a.getDimension(R.styleable.WordWrapView_vertical_spacing,
                DisplayUtils.dip2px(context,10.0));
    }

    /**
     * Replaces all children with one view per item from getDropDownView, passing null so no view
     * is reused. The adapter must be non-null, because getCount is called on it.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getDropDownView(i, null, this);
            addView(view);
        }
        invalidate();
    }

    /**
     * 依次布置子View，当前行放不下时换到下一行
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int mLeft;
        int mTop = getPaddingTop();
        int mRight;
        int mBottom;
        int childHeight;
        int childWidth;
        int realWidth = getMeasuredWidth();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            // The i > 0 check keeps the first child on the first row even when it is wider than
            // the view. Wrapping is tested against the full measured width, with the right padding
            // included.
            if ((left + childWidth) > realWidth && i > 0) {
                left = getPaddingLeft();
                // The next row starts below the previous child's height plus the vertical spacing.
                // For example, with top 0, a 40px child and 30px spacing, the row begins at 70.
                top = top + getChildAt(i - 1).getMeasuredHeight() + tagVerticalSpacing;
            }
            mLeft = left;
            mTop = top;
            mRight = left + childWidth;
            mBottom = top + childHeight;

            child.layout(mLeft, mTop, mRight, mBottom);
            left = mRight + tagHorizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured before getRealHeight, because initViewMap reads their measured
        // widths to split the rows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int w = getRealWidth(widthMeasureSpec);
        int h = getRealHeight(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     *
     * 当且仅当高度mode为wrap_content或match_parent时进行对高度的赋值
     *
     * @return 该ViewGroup的实际高度
     */
    public int getRealHeight(int heightMeasureSpec, int widthMeasureSpec) {
        int realHeight;
        // EXACTLY takes the spec size directly. Otherwise rows are summed with padding, and
        // AT_MOST limits that to the spec size.
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                // For example, rows totalling 100px with 8px top and bottom padding, under an
                // AT_MOST of 110, give min(116, 110) = 110.
                realHeight = Math.min(getAllLineHeight(widthMeasureSpec) + getPaddingTop()
                        + getPaddingBottom(), MeasureSpec.getSize(heightMeasureSpec));
                break;
            case MeasureSpec.EXACTLY:
                realHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                realHeight = getAllLineHeight(widthMeasureSpec) + getPaddingTop() + getPaddingBottom();
                break;
        }
        return realHeight;
    }

    /**
     * 当且仅当宽度mode为wrap_content或match_parent时进行对宽度的赋值
     *
     * @return 该ViewGroup的实际宽度
     */
    public int getRealWidth(int widthMeasureSpec) {

        int realWidth;

        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                realWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;

            case MeasureSpec.UNSPECIFIED:
            default:
                // With no width limit, rows wrap at a fixed 360dp.
                realWidth = DisplayUtils.dip2px(getContext(),360.0);
                break;
        }
        return realWidth;
    }

    /**
     * 获取全行高
     *
     * @param widthMeasureSpec onMeasure所接收到的参数
     * @return 全行高
     */
    private int getAllLineHeight(int widthMeasureSpec) {
        int height = 0;
        initViewMap(widthMeasureSpec);
        Set<Integer> set = viewMap.keySet();
        for (Integer line : set) {
            height = height + getLineHeight(line);
        }
        // Each row adds one vertical spacing, so one is taken off for the last row. Rows of 40 and
        // 50 with spacing 10 give 50 + 60 - 10 = 100.
        return set.isEmpty() ? 0 : height - tagVerticalSpacing;
    }

    /**
     * 获取每一行的行高，这里实现的我的理解是将该行中的高的View的高度啊作为该行的高度
     *
     * @param line 行数
     * @return 行高
     */
    private int getLineHeight(int line) {
        int height = 0;
        List<View> viewList = viewMap.get(line);
        for (View view : viewList) {
            height = Math.max(height, view.getMeasuredHeight());
        }
        return height + tagVerticalSpacing;
    }

    /**
     * 按宽度将子View分行，并把每行的子View存入viewMap
     */
    public void initViewMap(int widthMeasureSpec) {
        // The map is cleared first so that rows from an earlier measure pass don't linger.
        viewMap.clear();
        int lineNum = 0;
        int childCount = getChildCount();
        int lineWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int viewWidth = view.getMeasuredWidth();
            // Uses the same rule as onLayout, but lineWidth starts at 0 rather than at the left
            // padding. Example with width 300 and spacing 30: two children of 120 fill row 0,
            // leaving lineWidth at 300. A third child of 120 gives 420 > 300 and starts row 1.
            if (lineWidth + viewWidth > getRealWidth(widthMeasureSpec) && i > 0) {
                lineWidth = 0;
                lineNum++;
            }
            putViewToMap(lineNum, view);
            lineWidth = lineWidth + viewWidth + tagHorizontalSpacing;
        }
    }

    private void putViewToMap(int lineNum, View view) {
        List<View> viewList = viewMap.get(lineNum);
        if (viewList == null) {
            viewList = new ArrayList<>();
            viewList.add(view);
            viewMap.put(lineNum, viewList);
        }
        viewList.add(view);
    }
}
