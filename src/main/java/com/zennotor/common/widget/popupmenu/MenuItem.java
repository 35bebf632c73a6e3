/*
 * Mutable holder for one popup menu entry: a label, an icon resource id and a click callback. Both
 * popup implementations read it when they inflate a row and again when that row is tapped.
 */
package com.zennotor.common.widget.popupmenu;

public class MenuItem {

    private String name;
    private int iconResId;
    private OnMenuItemClickListener onMenuItemClickListener;

    public MenuItem(String name, int iconResId, OnMenuItemClickListener onMenuItemClickListener) {
        this.name = name;
        this.iconResId = iconResId;
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Called with no arguments about 100 ms after the popup is dismissed. The item is not passed
     * in, so each entry needs its own listener.
     */
    public interface OnMenuItemClickListener {
        void onClick();
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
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
}
