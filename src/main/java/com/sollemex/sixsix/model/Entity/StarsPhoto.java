/*
 * Combines one person's profile fields with one image's fields in a single Serializable bean. A
 * photo entry therefore carries its owner's name, bio, links and avatar alongside the image URL,
 * id, caption and times. The setters only assign values. It declares no toString, so printing it
 * shows Object's default class-and-hash form. With no serialVersionUID, any field change breaks
 * reading back earlier serialized instances.
 */
package com.sollemex.sixsix.model.Entity;

import java.io.Serializable;

public class StarsPhoto implements Serializable {

    private String id;
    private String cnname;
    /**
     * The owner's name is user_name here, not username as in StarInfo, and the avatar is
     * user_avatar rather than avatar_url. Code that copies between the two classes has to map
     * these names by hand.
     */
    private String user_name;
    private String user_id;
    private String user_full_name;
    private String user_bio;
    private String user_website;
    private String baike_url;
    private String user_avatar;
    private String img_url;
    private String img_id;
    /**
     * created_time is a long that defaults to 0, while tmp_time is a separate string, and nothing
     * here keeps them in step.
     */
    private long created_time;
    private String desc;
    /**
     * following is a string, as in StarInfo, so any numeric use needs parsing first.
     */
    private String following;
    private String tmp_time;
    private String caption_text;
    /**
     * env is a free-form string, and this class defines no allowed values for it.
     */
    private String env;

    public String getBaike_url() {
        return baike_url;
    }

    public String getCaption_text() {
        return caption_text;
    }

    public String getCnname() {
        return cnname;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnv() {
        return env;
    }

    public String getFollowing() {
        return following;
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

    public String getTmp_time() {
        return tmp_time;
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

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setFollowing(String following) {
        this.following = following;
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

    public void setTmp_time(String tmp_time) {
        this.tmp_time = tmp_time;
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
