/*
 * Holds one row for MapSelectDialog: the text shown for the row and the callback run when the row
 * is tapped.
 */
package com.zennotor.common.widget.mapselectdialog;

/**
 *
 *          菜单项
 */

public class MapItem {
    private String name;
    private OnMenuItemClickListener onMenuItemClickListener;

    public MapItem(String name, OnMenuItemClickListener onMenuItemClickListener) {
        this.name = name;
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Called with no arguments, so the handler has to capture whatever it needs.
     */
    public interface OnMenuItemClickListener {
        void onClick();
    }
}
