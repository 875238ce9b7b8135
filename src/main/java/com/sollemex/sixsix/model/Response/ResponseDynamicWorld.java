/*
 * Adds a list of StarsPhoto entries and a last_id string to ResponseRoot.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.StarsPhoto;

import java.util.List;

public class ResponseDynamicWorld extends ResponseRoot {
    private List<StarsPhoto> data;

    //动态 世界 最后一个id

    private String last_id;


    public List<StarsPhoto> getData() {
        return data;
    }

    /**
     * Returns null until setLast_id runs, because the field has no initial value.
     */
    public String getLast_id() {
        return last_id;
    }

    public void setData(List<StarsPhoto> data) {
        this.data = data;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }
}
