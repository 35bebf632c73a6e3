/*
 * Holds the label and the drawable resource id for one popup menu row. MenuAdapter passes the id
 * to setImageResource, so it should name a drawable; the no-argument constructor leaves the name
 * null and the id 0.
 */
package com.zennotor.common.widget.menupopwindow;

/**
 *
 *          菜单model
 */

public class MenuModel {
    private String menuName;
    private int menuImageId;

    public MenuModel() {
        super();
    }

    public MenuModel(String menuName, int menuImageId) {
        this.menuName = menuName;
        this.menuImageId = menuImageId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuImageId() {
        return menuImageId;
    }

    public void setMenuImageId(int menuImageId) {
        this.menuImageId = menuImageId;
    }
}
