/*
 * Adds a list of StarImage entries and a last_id paging string to ResponseRoot, the same layout as
 * ResponseFindDetail.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.StarImage;

import java.util.List;

public class ResponseStarImage extends ResponseRoot {

    private List<StarImage> data;

    private String last_id;                             // 分页id


    public List<StarImage> getData() {
        return data;
    }

    /**
     * Returns null when never set, since the field has no initial value.
     */
    public String getLast_id() {
        return last_id;
    }

    public void setData(List<StarImage> data) {
        this.data = data;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }
}
