/*
 * Adds a list of AtStar entries under data to the fields inherited from ResponseRoot. The list is
 * null until set.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Table.AtStar;

import java.util.List;

public class ResponseAtStar extends ResponseRoot{

    private List<AtStar> data;

    public List<AtStar> getData() {
        return data;
    }

    public void setData(List<AtStar> data) {
        this.data = data;
    }
}
