/*
 * NewsItem subclass that ORMLite stores in the tab_list_collect table. It adds one long column for
 * the moment the item was collected, and that value is read and written through its getter and
 * setter.
 */
package com.calbedor.honghewap.module.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.calbedor.honghewap.module.NewsItem;

@DatabaseTable(tableName = "tab_list_collect")
public class CollectNews extends NewsItem {
    @DatabaseField(columnName = "collectTime")
    private long collectTime;   //收藏的时间

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }
}
