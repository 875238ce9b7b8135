/*
 * Carries a user's follow state as a String, together with the uid and a leibie category. The
 * constructor takes uid first and following second, the reverse of the field order, so callers
 * must pass them in that order.
 */
package com.sollemex.sixsix.model.Entity;

/**
 * 是否关注
 */
public class FollowOrNo {
    /**
     * These are the values meant for leibie; nothing here rejects others.
     */
    public static final int SIGN_GIRL_LIST = 10;//美女列表
    public static final int SIGN_GIRL_HOME = 20;//首页头部

    private String following;//是否关注
    private String uid;//uid

    private int leibie;//记录美女首页类型

    public FollowOrNo(String uid, String following, int leibie) {
        this.uid = uid;
        this.following = following;
        this.leibie = leibie;
    }

    public String getFollowing() {
        return following;
    }

    public int getLeibie() {
        return leibie;
    }

    public String getUid() {
        return uid;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setLeibie(int leibie) {
        this.leibie = leibie;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
