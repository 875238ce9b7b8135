/*
 * Adds a list of FindDetail entries and a last_id paging string to ResponseRoot. Both are null
 * until set.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.FindDetail;

import java.util.List;

public class ResponseFindDetail extends ResponseRoot{

    private List<FindDetail> data;

    private String last_id;                             // 分页id


    public List<FindDetail> getData() {
        return data;
    }

    /**
     * Returns null, not an empty string, when the value was never set.
     */
    public String getLast_id() {
        return last_id;
    }

    public void setData(List<FindDetail> data) {
        this.data = data;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }
}
