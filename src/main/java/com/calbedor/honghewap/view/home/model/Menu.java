/*
 * Holds one bottom-navigation entry as read-only strings. With no setters or constructor, only
 * code that writes fields directly can fill them.
 */
package com.calbedor.honghewap.view.home.model;

/**
 * 底部导航栏的一项：标题、图标名(drawable 名)、页面类型(view_types.xml)和数据地址。
 */
public class Menu {
    private String title;
    private String img;
    private String type;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
