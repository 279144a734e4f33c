/*
 * Maps one row of the search history table. id is assigned by the database on insert; content,
 * dateTime and type are set before saving. Of these, only content can be read back through this
 * class.
 */
package com.calbedor.honghewap.view.home.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索记录：一个搜索词一行，按 dateTime 倒序显示，type 区分记录的种类(0 为新闻搜索)。
 */
@DatabaseTable(tableName = "tab_search_history")
public class History {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "content")
    private String content;   //搜索词
    @DatabaseField(columnName = "dateTime")
    private long dateTime;   //最后一次搜索的时间
    @DatabaseField(columnName = "type")
    private int type;   //记录类型

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
