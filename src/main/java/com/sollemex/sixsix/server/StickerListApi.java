/*
 * Requests the v3/stickers list with GET, passing userId as the fourth argument of the inherited
 * sendRequest and reporting through the constructor's callback.
 */
package com.sollemex.sixsix.server;

import com.android.volley.Request;
import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.network.RequestCallback;

public class StickerListApi extends ApiService {
    public StickerListApi(RequestCallback callback) {
        super(callback);
    }

    public void loadStickers(String requestTag, int userId) {
        sendRequest(Request.Method.GET, "v3/stickers", requestTag, userId, callback);
    }
}
