/*
 * One entry of the player's playlist: the video's URL (a local file path), its title, and whether
 * it is the entry now playing. Sent to VideoPlayActivity in an ArrayList extra, so Serializable.
 */
package com.dradalor.browser.mvp.media;

import java.io.Serializable;

public class MediaItem implements Serializable {
    private String url;
    private String title;
    private boolean selected;

    public MediaItem() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
