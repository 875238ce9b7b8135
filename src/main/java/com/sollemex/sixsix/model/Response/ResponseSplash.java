/*
 * Adds a list of SplashImage entries under result to the fields of ResponseRoot. The list is null
 * until setResult runs.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.SplashImage;

import java.util.List;

public class ResponseSplash extends ResponseRoot{

    private List<SplashImage> result;

    public List<SplashImage> getResult() {
        return result;
    }

    public void setResult(List<SplashImage> result) {
        this.result = result;
    }
}
