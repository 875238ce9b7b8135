/*
 * Adds a single string under data to ResponseRoot.
 */
package com.sollemex.sixsix.model.Response;

public class ResponseToken extends ResponseRoot{

    /**
     * Package-private, unlike the private fields of the other Response classes.
     */
    String  data;


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
