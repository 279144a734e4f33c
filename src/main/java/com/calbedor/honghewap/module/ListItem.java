/*
 * Holds one search-result row as plain fields. source and images have getters but no setters in
 * this class.
 */
package com.calbedor.honghewap.module;

import java.util.List;

/**
 * 搜索结果的一行：由 SearNews 转来，点击时再转成 NewsItem。
 */
public class ListItem {
    /**
     * A long here, while NewsItem.docId is an int, so an id above Integer.MAX_VALUE does not fit
     * there.
     */
    private long docId;   //文档ID
    private String title;   //标题
    private String url;   //文档链接地址
    private int docType;   //展示类型
    private String ptime;   //发布时间
    private int clickType;   //点击类型
    private String source;   //来源
    /**
     * Has no initial value, so getImages returns null until the field is filled; the getter
     * returns the stored list itself.
     */
    private List<String> images;   //图片

    public long getDocId() {
        return docId;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getSource() {
        return source;
    }

    public List<String> getImages() {
        return images;
    }
}
