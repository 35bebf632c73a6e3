/*
 * Holds placement and a value that callers set. TableLayout calls initView once for each
 * resetItems and pairs the returned view with this item by list index. It then reads columnIndex
 * and interval during measure and layout, so both must be set by then.
 */
package com.zennotor.common.widget.tableview;

import android.view.View;

/**
 * One cell of a TableLayout: its column, the rows it spans, the value it shows and its view.
 */
public abstract class TableItem {
    private int columnIndex;
    private Interval interval;
    private Object value;

    public abstract View initView();

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public Interval getInterval() {
        return interval;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
