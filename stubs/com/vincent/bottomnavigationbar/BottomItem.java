/*
 * Stand-in for the vincent BottomNavigationBar library's item: the text and icon of one tab.
 */
package com.vincent.bottomnavigationbar;

public class BottomItem {

    String text;
    int iconResID;

    public void setText(String text) {
        this.text = text;
    }

    public void setIconResID(int iconResID) {
        this.iconResID = iconResID;
    }
}
