/*
 * Stores one person's profile as a Serializable bean of strings: names and ids, bio and web links,
 * avatar data, group membership, counters and a description. Its toString prints each field in
 * declaration order. Each setter only assigns, with no trimming or null check, and nothing derives
 * one field from another. No serialVersionUID is declared, so Java computes one from the class's
 * shape, and changing any field breaks reading back instances serialized before the change.
 */
package com.sollemex.sixsix.model.Entity;

import java.io.Serializable;

/**
 * 明星实体类
 */
public class StarInfo implements Serializable {

    private String cnname;
    /**
     * This field is username with no underscore, unlike user_name in StarImage and StarsPhoto, so
     * its accessors are getUsername and setUsername.
     */
    private String username;
    private String user_id;
    private String user_full_name;
    private String user_bio;
    private String user_website;
    private String baike_url;
    /**
     * avatar_key and avatar_url are two independent strings, and setting one leaves the other
     * unchanged.
     */
    private String avatar_key;
    private String avatar_url;
    private String group_id;
    private String group_name;
    /**
     * following, followers and counts are strings, not numbers, so arithmetic or numeric sorting
     * needs a parse by the caller. That parse has to handle null and non-numeric text.
     */
    private String following;
    private String desc;
    private String followers;
    private String counts;

    public String getAvatar_key() {
        return avatar_key;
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

    public String getCounts() {
        return counts;
    }

    public String getDesc() {
        return desc;
    }

    public String getFollowers() {
        return followers;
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

    public void setAvatar_key(String avatar_key) {
        this.avatar_key = avatar_key;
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

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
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

    /**
     * Concatenates all fifteen fields in declaration order, each in single quotes. Unset fields
     * print as 'null', so a fresh instance yields cnname='null', username='null' and so on.
     */
    @Override
    public String toString() {
        return "StarInfo{" +
                "cnname='" + cnname + '\'' +
                ", username='" + username + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_full_name='" + user_full_name + '\'' +
                ", user_bio='" + user_bio + '\'' +
                ", user_website='" + user_website + '\'' +
                ", baike_url='" + baike_url + '\'' +
                ", avatar_key='" + avatar_key + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", group_id='" + group_id + '\'' +
                ", group_name='" + group_name + '\'' +
                ", following='" + following + '\'' +
                ", desc='" + desc + '\'' +
                ", followers='" + followers + '\'' +
                ", counts='" + counts + '\'' +
                '}';
    }
}
