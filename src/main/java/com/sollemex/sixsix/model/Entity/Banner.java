package com.sollemex.sixsix.model.Entity;

import java.io.Serializable;

/**
 * Banner of the find page (v3/artist/tag?type=activity): flag "url" opens url as a web page,
 * "member" opens the category id; banner is the image URL.
 */
public class Banner implements Serializable {

    private String id;
    private String url;
    private String flag;
    private String banner;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFlag() {
        return flag;
    }

    public String getBanner() {
        return banner;
    }
}
