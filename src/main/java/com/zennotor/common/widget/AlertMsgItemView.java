/*
 * Builds a list item from the item_alert_msg layout that holds a title, an optional subtitle and a
 * row of clickable buttons. Callers set the texts and add buttons after construction. Both
 * constructors run the same inflation, so the child fields are ready before any setter runs.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

/**
 * 通用提示信息列表项
 *
 */
public class AlertMsgItemView extends LinearLayout {

    private TextView titleView;
    private TextView subtitleView;
    private View view;
    private Context context;
    private LinearLayout buttonContainer;
    /**
     * Style codes passed through addButton to each new button view.
     */
    public final static int WHITE_BACKGROUND_YELLOW_EDGE = 0;
    public final static int YELLOW_BACKGROUND_YELLOW_EDGE = WHITE_BACKGROUND_YELLOW_EDGE+1;

    public AlertMsgItemView(Context context) {
        super(context);
        initView(context);
    }

    public AlertMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_alert_msg, this, true);
        titleView = (TextView) view.findViewById(R.id.title_view);
        subtitleView = (TextView) view.findViewById(R.id.subtitle_view);
        buttonContainer = (LinearLayout) view.findViewById(R.id.button_container);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        // Setting any subtitle shows it, and nothing here hides it again.
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subtitle);
    }

    /**
     * Each call appends one more button after those already there, so call clearButton first to
     * rebuild the row rather than grow it.
     */
    public void addButton(String text,int style,OnClickListener listener){
        MultiRectView rectView = new MultiRectView(context,text,style);
        rectView.setOnClickListener(listener);
        buttonContainer.addView(rectView);
    }

    public void clearButton(){
        buttonContainer.removeAllViews();
    }



}
