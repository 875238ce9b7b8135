/*
 * Adds a list of ClassifyCommon entries under data to the fields of ResponseRoot. The list is null
 * until setData runs.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Table.ClassifyCommon;

import java.util.List;

public class ResponseClassify extends ResponseRoot{


    private List<ClassifyCommon> data;


    public List<ClassifyCommon> getData() {
        return data;
    }

    public void setData(List<ClassifyCommon> data) {
        this.data = data;
    }
}
