/*
 * An immutable pair; TableLayout treats end as the row line where the item stops, so the item
 * covers end minus start rows.
 */
package com.zennotor.common.widget.tableview;

/**
 * The rows a TableItem spans, from start up to end.
 */
public class Interval {
    private final int start;
    private final int end;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
