/*
 * The latest release the API reports for the update check.
 */
package com.dradalor.browser.mvp.bean;

/**
 * Not a table; a holder for the values the update check reads, with no logic of its own.
 */
public class Version {

    /**
     * Kept as plain ints; this class sets no rule on how versionCode and forcedUpdateCode relate.
     */
    int versionCode;

    int forcedUpdateCode;

    String versionName;

    String fileUrl;

    String packageName;

    /**
     * The expected digest of the file at fileUrl, kept as text; nothing here checks it against the
     * file.
     */
    String md5;

    /**
     * A long, so sizes beyond the int range fit.
     */
    long size;

    /**
     * Free text, shown or ignored as callers choose.
     */
    String log;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getForcedUpdateCode() {
        return forcedUpdateCode;
    }

    public void setForcedUpdateCode(int forcedUpdateCode) {
        this.forcedUpdateCode = forcedUpdateCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
