/*
 * Adds one DynamicFollow under data to ResponseRoot, a single item rather than the list that
 * ResponseGirlGroup holds.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Table.DynamicFollow;

public class ResponseGirlPush extends ResponseRoot{

    private DynamicFollow data;

    public DynamicFollow getData() {
        return data;
    }

    public void setData(DynamicFollow data) {
        this.data = data;
    }
}
