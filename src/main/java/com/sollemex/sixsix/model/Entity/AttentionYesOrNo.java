/*
 * Carries the result of a follow click: which position, the user's id and name, the follow state
 * as text, and where the click came from. The constructor sets every field, and the setters can
 * change any of them later.
 */
package com.sollemex.sixsix.model.Entity;

/**
 * 更新关注 的实体类
 */
public class AttentionYesOrNo {

    /**
     * These are the values meant for sign; nothing in this class checks that sign holds one of
     * them.
     */
    public static final int CLICK_MENU = 1;//点击首页点击关注返回
    public static final int CLICK_DETAIL = 2;//点击详情点击关注返回

    private int position;//哪一个
    private String usertId;//用户的id
    private String cnName;
    /**
     * Kept as a String rather than a boolean, so callers compare it as text, and it may be null.
     */
    private String follow;//No or Follow...
    private int sign;//标示,点击来源

    public AttentionYesOrNo(int position, String usertId, String cnName, String follow, int sign) {
        this.position = position;
        this.usertId = usertId;
        this.cnName = cnName;
        this.follow = follow;
        this.sign = sign;
    }

    public String getCnName() {
        return cnName;
    }

    public String getFollow() {
        return follow;
    }

    public int getPosition() {
        return position;
    }

    public int getSign() {
        return sign;
    }

    public String getUsertId() {
        return usertId;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setUsertId(String usertId) {
        this.usertId = usertId;
    }
}
