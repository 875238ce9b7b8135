package com.sollemex.sixsix.model.Entity;

/**
 * A user's sticker picture under a star photo (v3/sticker/feed). type is set on the client before the
 * object is posted on the EventBus: 1 like, 0 delete.
 */
public class StarRePaster {

    private String id;
    private String feed_id;
    private String img_url;
    private String nickname;
    private String uid;
    private boolean liked;
    private int type;

    public String getId() {
        return id;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
