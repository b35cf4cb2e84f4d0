/*
 * A captured video (type 0) or image (type 1), stored in the "media" table with its url as the id.
 */
package com.dradalor.browser.mvp.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "media")
public class Media implements Serializable {

    /**
     * The url is the primary key: one row per url, and createOrUpdate with a url already stored
     * replaces that row.
     */
    @DatabaseField(id = true)
    String url;

    @DatabaseField
    String title;

    @DatabaseField
    String thumb;

    @DatabaseField
    String path;

    @DatabaseField
    String site_url;

    @DatabaseField
    String tags;

    @DatabaseField
    String created_at;

    @DatabaseField
    String updated_at;

    /**
     * A kind code stored as-is; nothing in this class limits it to the two codes the header names.
     */
    @DatabaseField
    int type;

    @DatabaseField
    int origin;

    /**
     * An int column rather than a boolean, and nothing here keeps it to 0 or 1.
     */
    @DatabaseField
    int downloaded;

    /**
     * Width, height and length are plain columns that stay 0 until set.
     */
    @DatabaseField
    int width;

    @DatabaseField
    int height;

    /**
     * A long, so values beyond the int range fit.
     */
    @DatabaseField
    long length;

    /**
     * Not a column: progress and checked are 0 and false on every instance loaded from the table
     * and are never saved.
     */
    int progress;

    /**
     * Not transient, so unlike the database, Java serialization of a Media (for example into an
     * Intent extra) carries checked and progress along.
     */
    boolean checked;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
