/*
 * Holds one image record, meaning its caption, owner fields and times, as a Serializable bean
 * whose snake_case names carry over into its getters and setters. No serialVersionUID is declared,
 * so Java derives one from the class's shape. Adding, removing or retyping a field changes that
 * value, and instances serialized before the change no longer read back.
 */
package com.sollemex.sixsix.model.Entity;

import java.io.Serializable;

public class StarImage implements Serializable {

    private String id;

    private String caption_text;
    private String user_name;
    private String user_cnname;
    private String user_id;
    private String user_avatar;
    private String img_url;
    private String img_id;
    /**
     * created_time is a long that is 0 when unset, while time is a separate string. No code here
     * derives one from the other, so callers must keep them consistent.
     */
    private long created_time;
    private String time;

    public String getCaption_text() {
        return caption_text;
    }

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

    public String getTime() {
        return time;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_cnname() {
        return user_cnname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setCaption_text(String caption_text) {
        this.caption_text = caption_text;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_cnname(String user_cnname) {
        this.user_cnname = user_cnname;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
