/*
 * A tag label drawn as a rounded rectangle in one of two colour schemes chosen by a style
 * constant. It is built only from code, since each constructor requires the tag text and the
 * style; init inflates the layout, sets the text and applies the style.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.R;

public class MultiRectView extends FrameLayout {

    //白底黄边
    public static final int WHITE_BACKGROUND_YELLOW_EDGE = 0;
    //黄底黄边
    public static final int YELLOW_BACKGROUND_YELLOW_EDGE = 1;

    private View view;
    private TextView rectBtn;

    public MultiRectView(Context context, String tag, int style) {
        super(context);
        init(context, tag, style);
    }

    public MultiRectView(Context context, AttributeSet attrs, String tag, int style) {
        super(context, attrs);
        init(context, tag, style);
    }

    private void init(Context context, String tag, int style) {
        view = LayoutInflater.from(context).inflate(R.layout.view_multi_rect, this, true);
        rectBtn = (TextView) view.findViewById(R.id.rect_btn_view);
        rectBtn.setText(tag);
        setStyle(style, rectBtn);
    }

    private void setStyle(int style, TextView rectBtn) {
        // Any style other than the two constants leaves the id at 0, which removes the background
        // and keeps the layout's text colour.
        int bgResId = 0;
        switch (style) {
            case YELLOW_BACKGROUND_YELLOW_EDGE:
                bgResId = R.drawable.clickable_orange_rectangle_3dp_corner;
                rectBtn.setTextColor(getResources().getColor(R.color.c3_1));
                break;
            case WHITE_BACKGROUND_YELLOW_EDGE:
                bgResId = R.drawable.selector_orange_round_rect_3dp_corner;
                // A colour state list, so the text colour follows the button's pressed/selected
                // state.
                rectBtn.setTextColor(getResources().getColorStateList(R.color.c4_7_to_c3_1));
                break;
        }
        rectBtn.setBackgroundResource(bgResId);
    }

    public void setSize(int width, int height) {
    }
}
