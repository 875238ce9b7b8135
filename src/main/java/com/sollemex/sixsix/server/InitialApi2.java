/*
 * Issues a single remote call: it asks the inherited sendPicRequest for initial/findInitial and
 * reports through the constructor's callback.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.network.RequestCallback;

public class InitialApi2 extends ApiService {
    public InitialApi2(RequestCallback callback) {
        super(callback);
    }

    public void loadInitial(String requestTag, String... params) {
        sendPicRequest(0, "initial/findInitial", requestTag, 0, callback, params);
    }
}
