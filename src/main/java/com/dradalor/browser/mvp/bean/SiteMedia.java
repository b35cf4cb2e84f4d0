/*
 * ORMLite entity mapped to the "media" table, describing one photo or video: its URL and
 * thumbnail, its size, its site domain, and whether it was downloaded and to which path. Every
 * annotated field is a column. The checked field is not annotated, so it exists only in memory.
 */
package com.dradalor.browser.mvp.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "media")
public class SiteMedia implements Serializable {
    /**
     * Codes defined for the type field.
     */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;

    @DatabaseField
    private String thumb;
    /**
     * Primary key, so two rows can never share a URL, and ORMLite uses it for updates and lookups
     * by id.
     */
    @DatabaseField(id = true)
    private String url;
    @DatabaseField
    private long width;
    @DatabaseField
    private long height;
    @DatabaseField
    private long length;
    @DatabaseField
    private String name;
    @DatabaseField
    private long createAt;
    @DatabaseField
    private boolean isDownloaded;
    @DatabaseField
    private String path;
    @DatabaseField
    private int type;
    @DatabaseField
    private String siteDomain;

    /**
     * Not a column, so it is false on every instance read back from the database.
     */
    private boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public long getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getType() {
        return type;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public String getPath() {
        return path;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
