/*
 * Bundles three strings, a share title, an image URL and a topic id, which the constructor stores
 * through the setters.
 */
package com.sollemex.sixsix.model.Event;

public class EventShare {

    private   String  shareTitle;       // 分享标题
    private   String  imageUrl;         // 图片Url
    private   String  topicId;          // 话题id


    /**
     * Arguments are stored as given, nulls included. The order is title, image URL, topic id, and
     * all three are Strings, so swapping the URL and the id at a call site compiles without error.
     */
    public EventShare(String shareTitle, String imageUrl, String topicId) {
        setShareTitle(shareTitle);
        setImageUrl(imageUrl);
        setTopicId(topicId);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
