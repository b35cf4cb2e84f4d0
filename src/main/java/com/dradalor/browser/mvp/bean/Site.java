/*
 * ORMLite entity for the "site" table, keyed by domain, that records a site's URL, name, and
 * creation and update times. The status and medias fields are not columns, so a loaded Site has
 * status 0 and medias null until they are set.
 */
package com.dradalor.browser.mvp.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "site")
public class Site implements Serializable {

    /**
     * Values for status. STATUS_COMPLETE equals 0, which is the value of a status that was never
     * set.
     */
    public static final int STATUS_COMPLETE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_ERROR = 3;

    /**
     * Primary key, so each domain maps to at most one row.
     */
    @DatabaseField(id = true)
    private String domain;

    @DatabaseField
    private String url;

    @DatabaseField
    private String name;

    @DatabaseField
    private long createdAt;

    @DatabaseField
    private long updateAt;

    private int status;

    /**
     * Package-private and not mapped; setMedias stores the list reference it is given.
     */
    List<Media> medias;

    public List<Media> getMedias() {
        return medias;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }

    public String getDomain() {
        return domain;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
