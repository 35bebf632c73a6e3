/*
 * Adds no behaviour; the single constructor passes the context on, so the parent's defaults apply.
 */
package com.peltaren.teacher.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for lists that sit below other content.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
