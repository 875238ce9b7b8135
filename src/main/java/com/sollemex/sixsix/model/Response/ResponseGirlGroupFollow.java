/*
 * Has exactly the same fields as ResponseGirlGroup: a list of DynamicFollow entries under data,
 * added to ResponseRoot.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Table.DynamicFollow;

import java.util.List;

public class ResponseGirlGroupFollow extends ResponseRoot{

    private List<DynamicFollow> data;

    public List<DynamicFollow> getData() {
        return data;
    }

    public void setData(List<DynamicFollow> data) {
        this.data = data;
    }
}
