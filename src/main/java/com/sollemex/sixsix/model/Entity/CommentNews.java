package com.sollemex.sixsix.model.Entity;

/**
 * One of my comments on a news topic (comment/findCommentByUid); createTime is the paging cursor.
 */
public class CommentNews {

    private String id;
    private String content;
    private String coverImage;
    private String createTime;
    private String topicId;
    private String topicTitle;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}
