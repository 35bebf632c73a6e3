/*
 * TableLayout calls this on every draw, once for each divider line.
 */
package com.zennotor.common.widget.tableview;

/**
 * Gives the divider of a TableLayout row or column position as {thickness in px, colour}.
 */
public interface DividerGenerator {
    int[] generateDivider(int position);
}
