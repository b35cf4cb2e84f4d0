/*
 * A visited page, stored in the "history" table with its url as the id.
 */
package com.dradalor.browser.mvp.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite maps each instance to a row of "history"; only fields marked DatabaseField become
 * columns.
 */
@DatabaseTable(tableName = "history")
public class History {

    /**
     * The url is the primary key, so there is one row per page, and createOrUpdate with a known
     * url overwrites that row.
     */
    @DatabaseField(id = true)
    String url;

    @DatabaseField
    String title;

    /**
     * Both timestamps are kept as text columns, not numbers.
     */
    @DatabaseField
    String created_at;

    @DatabaseField
    String updated_at;

    /**
     * Not a column, so it is false on every instance read back and never saved.
     */
    boolean recommend;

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

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
