/*
 * Maps one row of the AllStar table through ORMLite annotations, keyed by user_id, with every
 * column held as a String. The public string constants repeat the column names so that queries can
 * name columns without literals, and they must stay equal to the columnName values below.
 * statusCallBack carries no annotation, so it lives only in memory and is never written to or read
 * from the table.
 */
package com.sollemex.sixsix.model.Table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * TABLE_NAME repeats this value. Changing one without the other leaves the constant naming a table
 * this class is not mapped to.
 */
@DatabaseTable(tableName = "AllStar")
public class AllStar {

    public final static String TABLE_NAME = "AllStar";

    public final static String CN_NAME = "cnname";
    public final static String USER_ID = "user_id";
    public final static String USER_NAME = "username";
    public final static String GROUP_ID = "group_id";
    public static final String USER_BIO = "user_bio";
    public static final String AVATAR_URL = "avatar_url";
    public static final String USER_WEBSITE = "user_website";
    public static final String FOLLOWING = "following";
    public static final String USER_FULL_NAME = "user_full_name";
    public static final String DESC = "desc";
    public static final String GROUP_NAME = "group_name";
    public static final String IS_AT = "is_at";
    public static final String BAIKE_URL = "baike_url";

    /**
     * These two values are for statusCallBack only and have no column behind them.
     */
    public final static int STATUS_FINISH = 1;
    public final static int STATUS_NORMAL = 0;

    @DatabaseField(columnName = "cnname")
    private String cnname;

    /**
     * id = true makes user_id the primary key, so one star maps to at most one row, and lookups by
     * id use this value.
     */
    @DatabaseField(columnName = "user_id", id = true)
    private String user_id;

    @DatabaseField(columnName = "username")
    private String username;

    @DatabaseField(columnName = "group_id")
    private String group_id;

    /**
     * The Java field is isAt, but the column is is_at, which IS_AT holds. Queries must use the
     * column name. The value is stored as text, not as a boolean.
     */
    @DatabaseField(columnName = "is_at")
    private String isAt;

    @DatabaseField(columnName = "user_bio")
    private String user_bio;

    @DatabaseField(columnName = "avatar_url")
    private String avatar_url;

    @DatabaseField(columnName = "user_website")
    private String user_website;

    /**
     * Kept as text like every other column here, so any numeric or boolean meaning has to be
     * parsed by the reader.
     */
    @DatabaseField(columnName = "following")
    private String following;

    @DatabaseField(columnName = "user_full_name")
    private String user_full_name;

    @DatabaseField(columnName = "desc")
    private String desc;

    @DatabaseField(columnName = "group_name")
    private String group_name;

    @DatabaseField(columnName = "baike_url")
    private String baike_url;

    /**
     * Without a DatabaseField annotation this is not persisted, so an object loaded from the table
     * starts at STATUS_NORMAL.
     */
    private int statusCallBack = STATUS_NORMAL;

    /**
     * ORMLite builds row objects through this no-argument constructor when reading, so it must
     * stay.
     */
    public AllStar() {}

    /**
     * Builds an object that carries only a status, with every column field null.
     */
    public AllStar(int statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getBaike_url() {
        return baike_url;
    }

    public String getCnname() {
        return cnname;
    }

    public String getDesc() {
        return desc;
    }

    public String getFollowing() {
        return following;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getIsAt() {
        return isAt;
    }

    public int getStatusCallBack() {
        return statusCallBack;
    }

    public String getUser_bio() {
        return user_bio;
    }

    public String getUser_full_name() {
        return user_full_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_website() {
        return user_website;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBaike_url(String baike_url) {
        this.baike_url = baike_url;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setIsAt(String isAt) {
        this.isAt = isAt;
    }

    public void setStatusCallBack(int statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    public void setUser_bio(String user_bio) {
        this.user_bio = user_bio;
    }

    public void setUser_full_name(String user_full_name) {
        this.user_full_name = user_full_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_website(String user_website) {
        this.user_website = user_website;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
