/*
 * Adds one StarInfo object under data to the fields inherited from ResponseRoot.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.StarInfo;

public class ResponseStarInfo extends ResponseRoot{

    private StarInfo data;

    public StarInfo getData() {
        return data;
    }

    public void setData(StarInfo data) {
        this.data = data;
    }
}
