/*
 * Serializable record of reply-style list data: content, a metadata id, the replying department,
 * user, time and text, a zone, a title and a creation time. Every value is a String, ids and times
 * included, so callers parse what they need. CooperNewsListFragment, for example, converts
 * METADATAID with Integer.valueOf and copies TITLE and CRTIME into a NewsItem. The upper-case
 * field names are kept as they stand.
 */
package com.calbedor.honghewap.module;

import java.io.Serializable;

public class NewsBgItem implements Serializable {
    private String CONTENT;
    /**
     * This numeric id is carried as text. It must be a decimal integer string wherever it reaches
     * Integer.valueOf, or a NumberFormatException follows.
     */
    private String METADATAID;
    private String REPLYDEPT;
    private String REPLYUSER;   //回复者
    private String REPLYTIME;   //回复时间
    private String REPLYCONTENT;   //回复内容
    private String TE_ZONE;
    private String TITLE;
    private String CRTIME;

    public String getREPLYCONTENT() {
        return REPLYCONTENT;
    }

    public void setREPLYCONTENT(String REPLYCONTENT) {
        this.REPLYCONTENT = REPLYCONTENT;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getTE_ZONE() {
        return TE_ZONE;
    }

    public void setTE_ZONE(String TE_ZONE) {
        this.TE_ZONE = TE_ZONE;
    }

    public String getMETADATAID() {
        return METADATAID;
    }

    public void setMETADATAID(String METADATAID) {
        this.METADATAID = METADATAID;
    }

    public String getREPLYDEPT() {
        return REPLYDEPT;
    }

    public void setREPLYDEPT(String REPLYDEPT) {
        this.REPLYDEPT = REPLYDEPT;
    }

    public String getREPLYUSER() {
        return REPLYUSER;
    }

    public void setREPLYUSER(String REPLYUSER) {
        this.REPLYUSER = REPLYUSER;
    }

    public String getREPLYTIME() {
        return REPLYTIME;
    }

    public void setREPLYTIME(String REPLYTIME) {
        this.REPLYTIME = REPLYTIME;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCRTIME() {
        return CRTIME;
    }

    public void setCRTIME(String CRTIME) {
        this.CRTIME = CRTIME;
    }
}
