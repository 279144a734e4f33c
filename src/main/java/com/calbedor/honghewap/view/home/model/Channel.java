/*
 * Maps one row of the ORMLite table tb_channel, keyed by a channel id that the caller assigns.
 * Instances are Serializable and compare equal by id alone.
 */
package com.calbedor.honghewap.view.home.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/***
 * 频道实体类
 */
@DatabaseTable(tableName = "tb_channel")
public class Channel implements Serializable {
    @DatabaseField(columnName = "channelTitle")
    private String channelTitle;
    @DatabaseField(columnName = "channelId", id = true)//手动设置主键而不是自动生成
    private int channelId;
    @DatabaseField(columnName = "channelUrl")
    private String channelUrl;
    /**
     * New channels start with isFix 1, isSubscrible 1 and sort 10000 until a setter or a database
     * load replaces these values.
     */
    @DatabaseField(columnName = "isFix")
    private int isFix = 1;
    @DatabaseField(columnName = "isSubscrible")
    private int isSubscrible = 1;
    //频道所属的分组id
    @DatabaseField(columnName = "groupId")
    private int groupId;
    //频道所属的分组Name
    @DatabaseField(columnName = "groupName")
    private String groupName;
    //排序
    @DatabaseField(columnName = "sort")
    private long sort = 10000;
    @DatabaseField(columnName = "channelIcon")
    private String channelIcon;
    @DatabaseField(columnName = "channelType")
    private String channelType;

    @Override
    public boolean equals(Object o) {
        // Only channelId is compared, so two channels with different titles or URLs but the same
        // id are equal, and List.contains or indexOf find a channel by id; a null or non-Channel
        // argument gives false.
        boolean b = false;
        if (o instanceof Channel) {
            Channel t = (Channel) o;
            b = this.getChannelId() == t.getChannelId();
        }
        return b;
    }

    /**
     * getTitle and getUrl read the channelTitle and channelUrl columns under shorter names.
     */
    public String getTitle() {
        return channelTitle;
    }

    public void setTitle(String title) {
        this.channelTitle = title;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getUrl() {
        return channelUrl;
    }

    public void setUrl(String url) {
        this.channelUrl = url;
    }

    public int getIsFix() {
        return isFix;
    }

    public void setIsFix(int isFix) {
        this.isFix = isFix;
    }


    public int getisSubscrible() {
        return isSubscrible;
    }

    public void setisSubscrible(int isSubscrible) {
        this.isSubscrible = isSubscrible;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getSort() {
        return sort;
    }

    /**
     * sort is stored as a long column, and no ordering is applied in this class.
     */
    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
