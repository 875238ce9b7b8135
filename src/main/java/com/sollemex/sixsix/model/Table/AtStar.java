/*
 * Holds one row of the AtStar table via ORMLite, keyed by user_id, with uid, description, avatar
 * and at_time kept as text. Because it is Serializable, instances can also travel through Java
 * serialization. In that case statusCallBack is carried along, even though no column stores it.
 * toString prints every field, including the status.
 */
package com.sollemex.sixsix.model.Table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "AtStar")
public class AtStar implements Serializable {

    public final static String TABLE_NAME = "AtStar";

    public final static String CN_NAME = "cnname";
    public final static String USER_ID = "user_id";
    public static final String AVATAR_URL = "avatar_url";
    public static final String DESC = "desc";
    public static final String UID = "uid";
    public static final String AT_TIME = "at_time";

    public final static int STATUS_FINISH = 1;
    public final static int STATUS_NORMAL = 0;

    @DatabaseField(columnName = "cnname")
    private String cnname;

    /**
     * Primary key, so one entry exists per user_id.
     */
    @DatabaseField(columnName = "user_id", id = true)
    private String user_id;

    @DatabaseField(columnName = "avatar_url")
    private String avatar_url;

    @DatabaseField(columnName = "desc")
    private String desc;

    @DatabaseField(columnName = "uid")
    private String uid;

    /**
     * Stored as text, so ordering on this column compares characters rather than numbers.
     */
    @DatabaseField(columnName = "at_time")
    private String at_time;

    /**
     * Not a column. Reads from the table leave it at STATUS_NORMAL, but serialization keeps
     * whatever value was set.
     */
    private int statusCallBack = STATUS_NORMAL;

    public String getAt_time() {
        return at_time;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getCnname() {
        return cnname;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatusCallBack() {
        return statusCallBack;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAt_time(String at_time) {
        this.at_time = at_time;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStatusCallBack(int statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Sets only the status, and all column fields stay null.
     */
    public AtStar(int statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    /**
     * Needed by ORMLite to build objects when reading rows.
     */
    public AtStar() {
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, for example uid='null'.
        return "AtStar{" +
                "uid='" + uid + '\'' +
                ", user_id='" + user_id + '\'' +
                ", cnname='" + cnname + '\'' +
                ", desc='" + desc + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", at_time='" + at_time + '\'' +
                ", statusCallBack=" + statusCallBack +
                '}';
    }
}
