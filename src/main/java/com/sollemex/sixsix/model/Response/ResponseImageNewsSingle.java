/*
 * Adds a single ImageNews under result to ResponseRoot, the one-item form of ResponseImageNews.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Table.ImageNews;

public class ResponseImageNewsSingle extends ResponseRoot{

    private ImageNews result;


    public ImageNews getResult() {
        return result;
    }

    public void setResult(ImageNews result) {
        this.result = result;
    }
}
