/*
 * Serializable bean for one leader entry: a document id, the leader's name and job title, a
 * document link, display and click type codes, and a list of image strings. It has no logic. Each
 * getter returns its field as stored, and each setter overwrites it. setDocImages keeps the list
 * reference it is given.
 */
package com.calbedor.honghewap.module;

import java.io.Serializable;
import java.util.List;

public class Leader implements Serializable {
    private int docId;   //文档ID
    private String leaderName;   //领导名字
    private String leaderJob;   //领导职务
    private String docUrl;   //文档链接地址
    private int showType;    //展示类型
    private int clickType;   //点击类型
    /**
     * Image entries as strings. The field stays null until setDocImages assigns it, so readers
     * must allow for null.
     */
    private List<String> docImages;

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getLeaderJob() {
        return leaderJob;
    }

    public void setLeaderJob(String leaderJob) {
        this.leaderJob = leaderJob;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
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

    public List<String> getDocImages() {
        return docImages;
    }

    public void setDocImages(List<String> docImages) {
        this.docImages = docImages;
    }
}
