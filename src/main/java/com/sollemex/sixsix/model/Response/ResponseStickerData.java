/*
 * Adds a list of StickerGroup entries under data to ResponseRoot. The list is null until set.
 */
package com.sollemex.sixsix.model.Response;

import java.util.List;

public class ResponseStickerData extends ResponseRoot{
    private List<StickerGroup> data;

    public List<StickerGroup> getData() {
        return data;
    }

    public void setData(List<StickerGroup> data) {
        this.data = data;
    }
}
