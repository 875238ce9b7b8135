/*
 * Adds a list of Barrage entries to ResponseRoot. The list is kept under result rather than data
 * and is null until set.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.Barrage;

import java.util.List;

public class ResponseBarrage extends ResponseRoot{

    private List<Barrage> result;

    public List<Barrage> getResult() {
        return result;
    }

    public void setResult(List<Barrage> result) {
        this.result = result;
    }
}
