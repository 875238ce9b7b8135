/*
 * Sends one initial request for a uid through the inherited sendPicRequest, with 0 as the numeric
 * argument, the constructor's callback, and listener forwarded unchanged.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.network.RequestCallback;

public class InitialApi extends ApiService {

    public static final int INITIAL_TYPE = 0;

    public InitialApi(RequestCallback callback) {
        super(callback);
    }

    public void fetchInitial(String uid, String... listener) {
        sendPicRequest(0, "initial/findInitial", uid, 0, callback, listener);
    }

}
