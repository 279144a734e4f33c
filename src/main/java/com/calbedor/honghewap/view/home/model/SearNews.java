/*
 * Holds one search result record as plain fields with matching getters and setters. Nothing is
 * validated or converted: each setter stores its argument as given, and each getter returns it
 * unchanged.
 */
package com.calbedor.honghewap.view.home.model;

import java.io.Serializable;

/**
 * Serializing an instance writes every field, and it fails with NotSerializableException if
 * docSortTime holds an object that is not Serializable.
 */
public class SearNews implements Serializable {

    private int chnlId;
    private String chnlname;
    private int clickType;
    private String docAbstract;
    private String docAuthor;
    private String docContent;
    /**
     * docId and chnlId are ints while siteId is a String, so the ids are not all held in the same
     * type.
     */
    private int docId;
    /**
     * docImages is a single String, not a list.
     */
    private String docImages;
    private String docKeywords;
    private String docPubTime;
    private String docPubUrl;
    /**
     * Declared as Object, so any value stored here comes back untyped, and a caller must check its
     * type before casting.
     */
    private Object docSortTime;
    private String docSource;
    private String docTag;
    private String docTime;
    private String docTitle;
    private String docUrl;
    /**
     * showType and clickType are plain ints, and no range of allowed values is enforced here.
     */
    private int showType;
    private String siteId;

    public int getChnlId() {
        return chnlId;
    }

    public void setChnlId(int chnlId) {
        this.chnlId = chnlId;
    }

    public String getChnlname() {
        return chnlname;
    }

    public void setChnlname(String chnlname) {
        this.chnlname = chnlname;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getDocAbstract() {
        return docAbstract;
    }

    public void setDocAbstract(String docAbstract) {
        this.docAbstract = docAbstract;
    }

    public String getDocAuthor() {
        return docAuthor;
    }

    public void setDocAuthor(String docAuthor) {
        this.docAuthor = docAuthor;
    }

    public String getDocContent() {
        return docContent;
    }

    public void setDocContent(String docContent) {
        this.docContent = docContent;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getDocImages() {
        return docImages;
    }

    public void setDocImages(String docImages) {
        this.docImages = docImages;
    }

    public String getDocKeywords() {
        return docKeywords;
    }

    public void setDocKeywords(String docKeywords) {
        this.docKeywords = docKeywords;
    }

    public String getDocPubTime() {
        return docPubTime;
    }

    public void setDocPubTime(String docPubTime) {
        this.docPubTime = docPubTime;
    }

    public String getDocPubUrl() {
        return docPubUrl;
    }

    public void setDocPubUrl(String docPubUrl) {
        this.docPubUrl = docPubUrl;
    }

    /**
     * Returns exactly the object that was stored, which may be null or of any type.
     */
    public Object getDocSortTime() {
        return docSortTime;
    }

    /**
     * Accepts any object, including null.
     */
    public void setDocSortTime(Object docSortTime) {
        this.docSortTime = docSortTime;
    }

    public String getDocSource() {
        return docSource;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public String getDocTag() {
        return docTag;
    }

    public void setDocTag(String docTag) {
        this.docTag = docTag;
    }

    public String getDocTime() {
        return docTime;
    }

    public void setDocTime(String docTime) {
        this.docTime = docTime;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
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

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
