/*
 * Adds a list of DynamicFollow entries under data to ResponseRoot. It has the same shape as
 * ResponseGirlGroupFollow.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Table.DynamicFollow;

import java.util.List;

public class ResponseGirlGroup extends ResponseRoot{


    private List<DynamicFollow> data;

    public List<DynamicFollow> getData() {
        return data;
    }

    public void setData(List<DynamicFollow> data) {
        this.data = data;
    }
}
