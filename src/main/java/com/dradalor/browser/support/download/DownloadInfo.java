/*
 * Value object for one download record, holding URL, title and path, none of which is ever null.
 * The constructor rejects nulls through Preconditions, and the setters turn null into an empty
 * string. Equality and hash use all three fields, while ordering sorts by title ignoring case and
 * then by URL.
 */
package com.dradalor.browser.support.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradalor.browser.support.utils.Preconditions;

public class DownloadInfo implements Comparable<DownloadInfo> {

    @NonNull
    private String url = "";
    @NonNull
    private String title = "";
    @NonNull
    private String path = "";

    public DownloadInfo(@NonNull String url, @NonNull String title, @NonNull String path) {
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(title);
        Preconditions.checkNotNull(path);
        this.url = url;
        this.title = title;
        this.path = path;
    }

    /**
     * Leaves all three fields as empty strings.
     */
    public DownloadInfo() {

    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != DownloadInfo.class) return false;
        DownloadInfo info = (DownloadInfo) obj;
        return url.equals(info.url) && title.equals(info.title) && path.equals(info.path);
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with multiplier 31, so equal objects hash alike.
        return (31 * (31 * url.hashCode() + title.hashCode())) + path.hashCode();
    }

    @Override @NonNull
    public String toString() {
        // Only the title is shown as the text form.
        return title;
    }

    public void setPath(@Nullable String path) {
        this.path = (path != null)? path : "";
    }

    public void setTitle(@Nullable String title) {
        this.title = (title != null)? title : "";
    }

    public void setUrl(@Nullable String urlIn) {
        url = (urlIn != null)? urlIn : "";
    }

    @Override
    public int compareTo(@NonNull DownloadInfo info) {
        // Titles "Clip" and "clip" tie here, so the URL breaks the tie with a case-sensitive
        // comparison. Path plays no part in the order.
        int titleEquality = title.compareToIgnoreCase(info.title);
        return (titleEquality == 0)? url.compareTo(info.url) : titleEquality;
    }
}
