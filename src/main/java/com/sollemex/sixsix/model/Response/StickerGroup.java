/*
 * Groups an id, a name and a list of Stickers. Unlike the Response classes in its package, it does
 * not extend ResponseRoot.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.Stickers;

import java.util.List;

public class StickerGroup {
    private String id;
    private String name;
    private List<Stickers> stickers;

    /**
     * Returns the stickers field even though the accessor is named getData. setData writes that
     * same field.
     */
    public List<Stickers> getData() {
        return stickers;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setData(List<Stickers> stickers) {
        this.stickers = stickers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
