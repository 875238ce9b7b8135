/*
 * Covers two sticker calls: it fetches a token by GET and updates by POST to v3/stickers, the same
 * path that StickerListApi reads with GET.
 */
package com.sollemex.sixsix.server;

import com.android.volley.Request;
import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.network.RequestCallback;

public class StickerTokenApi extends ApiService {
    public StickerTokenApi(RequestCallback callback) {
        super(callback);
    }

    public void fetchStickerToken(String requestTag, int userId) {
        sendRequest(Request.Method.GET, "/v3/sticker/token", requestTag, userId, callback);
    }

    public void updateStickers(String requestTag, int userId) {
        sendPostRequest(Request.Method.POST, "v3/stickers", requestTag, userId, callback);
    }
}
