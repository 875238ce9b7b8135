/*
 * Three sticker endpoints share one callback. The feed is fetched with GET through sendRequest,
 * while remove and like go through sendPostRequest with POST. In each, the int argument is passed
 * unchanged as the fourth parameter.
 */
package com.sollemex.sixsix.server;

import com.android.volley.Request;
import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.network.RequestCallback;

public class StickerApi extends ApiService {
    public StickerApi(RequestCallback callback) {
        super(callback);
    }

    public void loadStickerFeed(String requestTag, int page) {
        sendRequest(Request.Method.GET, "v3/sticker/feed", requestTag, page, callback);
    }

    public void removeSticker(String requestTag, int page) {
        sendPostRequest(Request.Method.POST, "v3/sticker/rm", requestTag, page, callback);
    }

    public void likeSticker(String requestTag, int page) {
        sendPostRequest(Request.Method.POST, "v3/sticker/like", requestTag, page, callback);
    }
}
