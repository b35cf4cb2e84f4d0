/*
 * What UpdateService downloads: the file's url, where it is saved, the package it installs, the
 * notification's title, icon and target activity, and the expected md5 and size. Sent to the
 * service as an intent extra, so it is Serializable; two infos are equal when their urls are, so
 * a repeated request for the same file does not start a second download.
 */
package com.dradalor.browser.support.update;

import java.io.Serializable;

public class DownloadFileInfo implements Serializable {

    private String url;
    private String savePath;
    private String packageName;
    private String title;
    private int iconResId;
    private Class<?> callBackClass;
    private String md5;
    private long size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public Class<?> getCallBackClass() {
        return callBackClass;
    }

    public void setCallBackClass(Class<?> callBackClass) {
        this.callBackClass = callBackClass;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadFileInfo)) return false;
        String otherUrl = ((DownloadFileInfo) o).url;
        return url == null ? otherUrl == null : url.equals(otherUrl);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
