/*
 * Extends ResponseRoot with a data field holding a list of AllStar entries, which stays null until
 * setData is called.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Table.AllStar;

import java.util.List;

public class ResponseAllStart extends ResponseRoot{


    private List<AllStar> data;

    public List<AllStar> getData() {
        return data;
    }

    public void setData(List<AllStar> data) {
        this.data = data;
    }
}
