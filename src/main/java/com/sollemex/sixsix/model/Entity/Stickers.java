package com.sollemex.sixsix.model.Entity;

/**
 * One sticker picture of a StickerGroup (v3/stickers).
 */
public class Stickers {

    private String url;

    public String getUrl() {
        return url;
    }
}
