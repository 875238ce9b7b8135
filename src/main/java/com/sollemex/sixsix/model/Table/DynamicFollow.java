/*
 * Maps one row of the GirlGroupFollow table, which holds an image entry (img_url, img_id,
 * caption_text) together with a user's profile fields. Rows are keyed by id, not by user_id. The
 * class name and the table name differ, so queries must use TABLE_NAME. created_time is the only
 * non-text column. Because it is Serializable, an instance can be passed whole through Java
 * serialization.
 */
package com.sollemex.sixsix.model.Table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The table name differs from the class name. TABLE_NAME repeats it, and the two must stay equal.
 */
@DatabaseTable(tableName = "GirlGroupFollow")
public class DynamicFollow implements Serializable {

    public final static String TABLE_NAME = "GirlGroupFollow";

    /**
     * Some constant names differ from their column values: IMAGE_URL is "img_url" and IMAGE_ID is
     * "img_id". Use the constants rather than retyping the column names.
     */
    public static final String ID = "id";
    public static final String IMAGE_URL = "img_url";
    public static final String IMAGE_ID = "img_id";
    public static final String USER_ID = "user_id";
    public static final String USER_BIO = "user_bio";
    /**
     * The column here is user_name, unlike username in AllStar, so column names cannot be shared
     * between the two tables.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_WEBSITE = "user_website";
    public static final String CAPTION_TEXT = "caption_text";
    public static final String USER_FULL_NAME = "user_full_name";
    public static final String CNNAME = "cnname";
    public static final String BAIKE_URL = "baike_url";
    public static final String UID = "uid";
    public static final String CREATED_TIME = "created_time";

    /**
     * Primary key. user_id below is not unique, so one user can own many rows.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;

    /**
     * Plain column with no uniqueness rule, which is what lets several rows carry the same user.
     */
    @DatabaseField(columnName = "user_id")
    private String user_id;

    @DatabaseField(columnName = "user_name")
    private String user_name;

    @DatabaseField(columnName = "user_bio")
    private String user_bio;

    @DatabaseField(columnName = "user_avatar")
    private String user_avatar;

    @DatabaseField(columnName = "user_website")
    private String user_website;

    @DatabaseField(columnName = "user_full_name")
    private String user_full_name;

    @DatabaseField(columnName = "caption_text")
    private String caption_text;

    @DatabaseField(columnName = "img_url")
    private String img_url;

    @DatabaseField(columnName = "img_id")
    private String img_id;

    @DatabaseField(columnName = "cnname")
    private String cnname;

    @DatabaseField(columnName = "baike_url")
    private String baike_url;

    @DatabaseField(columnName = "uid")
    private String uid;

    /**
     * Stored as a number, so it sorts numerically, and a row saved without setting it holds 0.
     */
    @DatabaseField(columnName = "created_time")
    private long created_time;

    public String getBaike_url() {
        return baike_url;
    }

    public String getCaption_text() {
        return caption_text;
    }

    public String getCnname() {
        return cnname;
    }

    /**
     * Returns 0 for an object whose time was never set, since long fields default to zero.
     */
    public long getCreated_time() {
        return created_time;
    }

    public String getId() {
        return id;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_avatar() {
        return user_avatar;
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

    public String getUser_name() {
        return user_name;
    }

    public String getUser_website() {
        return user_website;
    }

    public void setBaike_url(String baike_url) {
        this.baike_url = baike_url;
    }

    public void setCaption_text(String caption_text) {
        this.caption_text = caption_text;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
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

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_website(String user_website) {
        this.user_website = user_website;
    }
}
