/*
 * Adds one Version object under result to the fields that ResponseRoot already declares.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.Version;

public class ResponseVersion extends ResponseRoot{

    private Version result;


    public Version getResult() {
        return result;
    }

    public void setResult(Version result) {
        this.result = result;
    }
}
