/*
 * ORMLite entity for the user. id is the primary key, and every field has a setter, so the app can
 * build the object itself instead of only reading it from a row.
 */
package com.sollemex.sixsix.model.Table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The logged-in user (id, account name, nickname); SettingsStore keeps it in preferences.
 */
@DatabaseTable(tableName = "UserInfo")
public class UserInfo {

    /**
     * Primary key: saving another user with the same id writes to the same row.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;

    @DatabaseField(columnName = "userName")
    private String userName;

    @DatabaseField(columnName = "name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
