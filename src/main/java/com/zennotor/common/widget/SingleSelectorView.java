/*
 * A stepper that shows one string from an Adapter at a time, with raise and reduce buttons for
 * moving between positions. Each button is a pair of image views, one enabled and one disabled,
 * and only one of each pair is shown at a time by swapping visibility. The icons come from XML
 * attributes, with built-in defaults. currentSelectIndex is the shared state: the click handlers
 * move it by one step, and setCurrentSelectIndex clamps it, refreshes the buttons, notifies the
 * listener and updates the text. Until setAdapter is called, a placeholder adapter reports zero
 * items.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

public class SingleSelectorView extends LinearLayout {
    /**
     * Text returned by the placeholder adapter for any position.
     */
    private static final String EMPTY = "";
    private ImageView adjustRaiseIv;
    private ImageView adjustReduceIv;
    private ImageView adjustRaiseDisableIv;
    private ImageView adjustReduceDisableIv;
    private TextView msgTv;
    /**
     * Drawable resource ids filled by initAttr, so initAttr must run before initView applies them.
     */
    private int enabledRaiseIcon;
    private int enabledReduceIcon;
    private int disabledRaiseIcon;
    private int disabledReduceIcon;
    private View view;
    private Adapter adapter;
    private int currentSelectIndex = 0;
    private OnSelectedIndexChangedListener onSelectedIndexChangedListener;
    private int lowerLimit;


    public SingleSelectorView(Context context) {
        super(context);
    }

    public SingleSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initData();
        initView(context);
    }

    public SingleSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initData();
        initView(context);
    }

    /**
     * 初始化数据，先默认初始化成一个，后面后注入Adapter
     */
    private void initData() {
        // Because this placeholder reports zero items, initView skips setting the text.
        adapter = new Adapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public String getString(int position) {
                return EMPTY;
            }
        };
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleSelector);
        // Each icon falls back to a lesson-duration drawable when its attribute is absent from the
        // XML.
        enabledRaiseIcon = typedArray.getResourceId(R.styleable.SingleSelector_enabled_raise_icon, R.drawable.ic_lesson_duration_raise);
        enabledReduceIcon = typedArray.getResourceId(R.styleable.SingleSelector_enabled_reduce_icon, R.drawable.ic_lesson_duration_reduce);
        disabledRaiseIcon = typedArray.getResourceId(R.styleable.SingleSelector_disabled_raise_icon, R.drawable.ic_lesson_duration_raise_disable);
        disabledReduceIcon = typedArray.getResourceId(R.styleable.SingleSelector_disabled_reduce_icon, R.drawable.ic_lesson_duration_reduce_disable);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_single_selector, this, true);
        adjustRaiseIv = (ImageView) view.findViewById(R.id.adjust_raise);
        adjustRaiseIv.setImageResource(enabledRaiseIcon);
        adjustReduceIv = (ImageView) view.findViewById(R.id.adjust_reduce);
        adjustReduceIv.setImageResource(enabledReduceIcon);
        adjustRaiseDisableIv = (ImageView) view.findViewById(R.id.adjust_raise_disable);
        adjustRaiseDisableIv.setImageResource(disabledRaiseIcon);
        adjustReduceDisableIv = (ImageView) view.findViewById(R.id.adjust_reduce_disable);
        adjustReduceDisableIv.setImageResource(disabledReduceIcon);
        msgTv = (TextView) view.findViewById(R.id.msg_view);

        // Listeners are attached once here and read the adapter field at click time, so they pick
        // up a later setAdapter.
        configAdjustListener();
        if (adapter.getCount() != 0) {
            msgTv.setText(adapter.getString(currentSelectIndex));
        }
    }

    private void disableBothBtn() {
        adjustReduceIv.setVisibility(GONE);
        adjustReduceDisableIv.setVisibility(VISIBLE);
        adjustRaiseIv.setVisibility(GONE);
        adjustRaiseDisableIv.setVisibility(VISIBLE);
    }

    private void enableBothBtn() {
        adjustReduceIv.setVisibility(VISIBLE);
        adjustReduceDisableIv.setVisibility(GONE);
        adjustRaiseIv.setVisibility(VISIBLE);
        adjustRaiseDisableIv.setVisibility(GONE);
    }

    private void disableReduceBtn() {
        adjustReduceIv.setVisibility(GONE);
        adjustReduceDisableIv.setVisibility(VISIBLE);
        adjustRaiseIv.setVisibility(VISIBLE);
        adjustRaiseDisableIv.setVisibility(GONE);
    }

    private void configAdjustListener() {
        adjustRaiseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with three items at index 1: the index moves to 2, which equals count -
                // 1, so the enabled raise button is hidden and its disabled twin is shown.
                if (currentSelectIndex < adapter.getCount() - 1) {
                    currentSelectIndex += 1;
                    // setCurrentSelectIndex already refreshes the buttons, but
                    // refreshAdjustBtnStatus never disables raise at the last item. The visibility
                    // lines below therefore override its result.
                    setCurrentSelectIndex(currentSelectIndex);
                    //恢复左边的
                    adjustReduceIv.setVisibility(VISIBLE);
                    adjustReduceDisableIv.setVisibility(GONE);
                    if (currentSelectIndex == adapter.getCount() - 1) {
                        adjustRaiseIv.setVisibility(GONE);
                        adjustRaiseDisableIv.setVisibility(VISIBLE);
                    } else {
                        adjustRaiseIv.setVisibility(VISIBLE);
                        adjustRaiseDisableIv.setVisibility(GONE);
                    }
                    msgTv.setText(adapter.getString(currentSelectIndex));
                }
            }
        });
        adjustReduceIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of raise: stepping down to index 0 swaps in the disabled reduce icon, and
                // raise is always re-enabled.
                if (currentSelectIndex > 0) {
                    currentSelectIndex -= 1;
                    setCurrentSelectIndex(currentSelectIndex);
                    //恢复右边的
                    adjustRaiseIv.setVisibility(VISIBLE);
                    adjustRaiseDisableIv.setVisibility(GONE);
                    if (currentSelectIndex == 0) {
                        adjustReduceIv.setVisibility(GONE);
                        adjustReduceDisableIv.setVisibility(VISIBLE);
                    } else {
                        adjustReduceIv.setVisibility(VISIBLE);
                        adjustReduceDisableIv.setVisibility(GONE);
                    }
                    msgTv.setText(adapter.getString(currentSelectIndex));
                }
            }
        });
    }

    /**
     * Clamps into 0..count-1, for example with four items, 9 becomes 3 and -2 becomes 0. With zero
     * items the first clamp gives -1 and the second gives 0. The listener fires even when the
     * index does not change.
     */
    public void setCurrentSelectIndex(int currentSelectIndex) {
        if (currentSelectIndex >= adapter.getCount())
            currentSelectIndex = adapter.getCount() - 1;
        if (currentSelectIndex < 0)
            currentSelectIndex = 0;
        this.currentSelectIndex = currentSelectIndex;
        refreshAdjustBtnStatus();
        if (this.onSelectedIndexChangedListener != null) {
            this.onSelectedIndexChangedListener.onSelectedIndexChange(currentSelectIndex);
        }
        msgTv.setText(adapter.getString(currentSelectIndex));
    }

    /**
     * Index 0 disables only reduce; any other index enables both buttons; a single item disables
     * both, overriding the earlier branch. The last-item state of raise is set only by the click
     * handler.
     */
    private void refreshAdjustBtnStatus() {
        if (currentSelectIndex == 0) {
            disableReduceBtn();
        } else {
            enableBothBtn();
        }
        if (adapter.getCount() == 1) {
            disableBothBtn();
        }
    }

    public int getCurrentSelectIndex() {
        return this.currentSelectIndex;
    }


    /**
     * Neither the index nor the button states change here. The text is read at the current index,
     * so call setCurrentSelectIndex or reset to bring the buttons in line with the new count.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        msgTv.setText(adapter.getString(currentSelectIndex));
    }

    public Adapter getAdapter() {
        return this.adapter;
    }

    public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener onSelectedIndexChangedListener) {
        this.onSelectedIndexChangedListener = onSelectedIndexChangedListener;
    }


    /**
     * Goes back to the first item and notifies the listener through setCurrentSelectIndex.
     */
    public void reset() {
        setCurrentSelectIndex(0);
        msgTv.setText(adapter.getString(currentSelectIndex));
    }

    public interface OnSelectedIndexChangedListener {
        void onSelectedIndexChange(int position);
    }


    /**
     * The click handlers ask only for positions 0 through getCount() - 1.
     */
    public interface Adapter {
        int getCount();

        String getString(int position);
    }
}
