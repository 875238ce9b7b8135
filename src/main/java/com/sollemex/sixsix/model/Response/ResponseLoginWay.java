package com.sollemex.sixsix.model.Response;

/**
 * Login type in result ("QQ", "Wechat", "gone" or the account name); stays null unless set.
 */
public class ResponseLoginWay extends ResponseRoot {

    private String result;

    public String getResult() {
        return result;
    }
}
