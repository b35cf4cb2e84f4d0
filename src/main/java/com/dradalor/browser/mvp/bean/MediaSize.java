/*
 * The size of a resource a page loaded: its pixel width and height and its byte count.
 */
package com.dradalor.browser.mvp.bean;

import java.io.Serializable;

public class MediaSize implements Serializable {

    String url;

    int width;

    int height;

    long length;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
