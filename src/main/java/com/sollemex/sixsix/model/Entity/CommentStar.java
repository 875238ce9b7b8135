/*
 * Holds one comment entry: the comment's own id, text, title and creation time, plus the item it
 * refers to and that item's user. Every value is a String, including createTime, so any date
 * parsing or ordering is left to callers. No constructor is declared, so the default one leaves
 * all fields null until the setters run.
 */
package com.sollemex.sixsix.model.Entity;

/**
 * 关于评论的Item
 */
public class CommentStar {

    private String content;//评论内容
    private String createTime;//评论时间

    private String feedId;//联系的图ID Or 话题ID
    private String feedImageUrl;//联系的图 Url or 话题图 url
    private String feedUserId;//联系人的id
    private String feedUserName;//联系人的昵称
    private String id;//评论的Id
    /**
     * Stored apart from feedId; nothing in this class links the two values.
     */
    private String imageId;

    private String title;//评论标题

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getFeedImageUrl() {
        return feedImageUrl;
    }

    public String getFeedUserId() {
        return feedUserId;
    }

    public String getFeedUserName() {
        return feedUserName;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setFeedImageUrl(String feedImageUrl) {
        this.feedImageUrl = feedImageUrl;
    }

    public void setFeedUserId(String feedUserId) {
        this.feedUserId = feedUserId;
    }

    public void setFeedUserName(String feedUserName) {
        this.feedUserName = feedUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
