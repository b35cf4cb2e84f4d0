/*
 * Links a tag to a media url; the id is tid + "_" + url.
 */
package com.dradalor.browser.mvp.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Each row links one tag to one media url in the "media_tag" table.
 */
@DatabaseTable(tableName = "media_tag")
public class MediaTag {

    /**
     * A text key set by the caller, not generated; built as tid + "_" + url, tid 3 with url "x"
     * gives "3_x", so a pair can be linked only once.
     */
    @DatabaseField(id = true)
    String id;

    /**
     * Holds a Tag id, which the database generates for each tag.
     */
    @DatabaseField
    int tid;

    @DatabaseField
    String url;

    @DatabaseField
    String created_at;

    @DatabaseField
    String updated_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
