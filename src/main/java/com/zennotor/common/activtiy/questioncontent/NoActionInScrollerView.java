/*
 * ScrollView subclass that adds only the two standard constructors, so all scrolling and touch
 * behaviour comes unchanged from ScrollView.
 */
package com.zennotor.common.activtiy.questioncontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NoActionInScrollerView extends ScrollView {

    public NoActionInScrollerView(Context context) {
        super(context);
    }

    public NoActionInScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
