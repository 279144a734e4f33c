/*
 * Describes one news item as an ORMLite row in which each annotated field is a column and docId is
 * the key. The class is Serializable, and docImages is stored as a serialized blob through that.
 * webUrl has no column, so it exists only in memory. Setters fill the item before it is saved, and
 * getters expose the lists themselves, so callers can modify them in place.
 */
package com.calbedor.honghewap.module;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻条目：列表、详情和浏览记录共用。Gson 按字段名解析，ORMLite 存进浏览记录表，
 * 每个 docId 一行（CollectNews 继承它存收藏表）。
 */
@DatabaseTable(tableName = "tab_list_history")
public class NewsItem implements Serializable {
    /**
     * The key is not generated, so it must be set before saving. OrlWebViewActivity derives it
     * from the URL's hashCode, which can be negative.
     */
    @DatabaseField(columnName = "docId", id = true)
    private int docId;   //文档ID
    @DatabaseField(columnName = "docTitle")
    private String docTitle;   //标题
    @DatabaseField(columnName = "docTime")
    private String docTime;   //时间 yyyy-MM-dd HH:mm:ss
    @DatabaseField(columnName = "docSource")
    private String docSource;   //来源
    @DatabaseField(columnName = "docContent")
    private String docContent;   //摘要
    @DatabaseField(columnName = "docTag")
    private String docTag;   //标签
    @DatabaseField(columnName = "docUrl")
    private String docUrl;   //文档链接地址
    /**
     * ORMLite stores the list serialized, which needs a Serializable field type, hence ArrayList.
     */
    @DatabaseField(columnName = "docImages", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> docImages = new ArrayList<>();
    @DatabaseField(columnName = "showType")
    private int showType;    //展示类型
    @DatabaseField(columnName = "clickType")
    private int clickType;   //点击类型
    /**
     * Written through setReadTime and stored, but this class has no getter for it.
     */
    @DatabaseField(columnName = "readTime")
    private long readTime;   //阅读时间，只存本地
    /**
     * Not persisted; an item read back from the table keeps the empty list from this initializer.
     */
    private ArrayList<String> webUrl = new ArrayList<>();   //依申请公开的链接

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocTime() {
        return docTime;
    }

    public void setDocTime(String docTime) {
        this.docTime = docTime;
    }

    public String getDocSource() {
        return docSource;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public String getDocContent() {
        return docContent;
    }

    public void setDocContent(String docContent) {
        this.docContent = docContent;
    }

    public String getDocTag() {
        return docTag;
    }

    public void setDocTag(String docTag) {
        this.docTag = docTag;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public List<String> getDocImages() {
        // Returns the live list, so changes made by the caller change the item.
        return docImages;
    }

    /**
     * Keeps a copy of the given list, so the stored field is always an ArrayList.
     */
    public void setDocImages(List<String> docImages) {
        // A null argument throws NullPointerException from the ArrayList constructor.
        this.docImages = new ArrayList<>(docImages);
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public ArrayList<String> getWebUrl() {
        // Returns the live list; with no setter, this is the only way to fill it.
        return webUrl;
    }
}
