/*
 * Adds a list of ImageNews entries under result to ResponseRoot. ResponseImageNewsSingle holds
 * just one instead.
 */
package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Table.ImageNews;

import java.util.List;

public class ResponseImageNews extends ResponseRoot{

    private List<ImageNews> result ;

    public List<ImageNews> getResult() {
        return result;
    }

    public void setResult(List<ImageNews> result) {
        this.result = result;
    }
}
