/*
 * A tag name for videos (type 0) or images (type 1), stored in the "tag" table.
 */
package com.dradalor.browser.mvp.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite maps each instance to a row of the "tag" table.
 */
@DatabaseTable(tableName = "tag")
public class Tag {

    /**
     * generatedId: the database assigns the id on create and ORMLite writes it back here, so a new
     * Tag holds 0 until it is created.
     */
    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField
    String name;

    /**
     * A kind code stored as-is, with no check on its value.
     */
    @DatabaseField
    int type;

    @DatabaseField
    String created_at;

    @DatabaseField
    String updated_at;

    /**
     * Not a column, so selection lives only in memory and is false after every read.
     */
    boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
