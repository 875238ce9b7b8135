package com.sollemex.sixsix.model.Entity;

import com.sollemex.sixsix.model.Table.ImageNews;

import java.util.List;

/**
 * A special topic (specialTopics/getSpecial): its title and its news items.
 */
public class TopicResult {

    private String title;
    private List<ImageNews> topics;

    public String getTitle() {
        return title;
    }

    public List<ImageNews> getTopics() {
        return topics;
    }
}
