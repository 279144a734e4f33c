/*
 * Read-only record of one release from the upgrade response: title, version string, size, publish
 * time, changelog, install URL and a force flag. There are only getters, no setters. The force
 * flag means forced only at 1, and an unset value stays 0.
 */
package com.calbedor.library.upgrade;

/**
 * 版本信息，由升级接口的JSON解析而来
 */
public class UpgradeInfo {
    private String title;
    /**
     * 如"1.1.0"
     */
    private String version;
    /**
     * 安装包大小(MB)
     */
    private String fsize;
    /**
     * 发布时间
     */
    private String ptime;
    private String changelog;
    private String installUrl;
    /**
     * 1 表示强制升级
     */
    private int isForce;

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public String getFsize() {
        return fsize;
    }

    public String getPtime() {
        return ptime;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public int getIsForce() {
        return isForce;
    }
}
