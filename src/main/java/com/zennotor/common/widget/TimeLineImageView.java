/*
 * A dot on a step time line that uses the selected state to show a finished step.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One step dot of a time line; a finished step is marked successful and shown selected.
 */
public class TimeLineImageView extends ImageView {
    private boolean success;

    public TimeLineImageView(Context context) {
        super(context);
    }

    public TimeLineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSuccess(boolean success) {
        this.success = success;
        // The selected state lets a state-list drawable show the finished look.
        setSelected(success);
    }

}
