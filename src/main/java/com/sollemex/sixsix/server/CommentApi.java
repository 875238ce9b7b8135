/*
 * Four thin request methods, each forwarding a uid, the callback given at construction, and
 * listener unchanged to the inherited sendPicRequest. The fetch calls pass 0 as the numeric
 * argument and the remove calls pass 1.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.network.RequestCallback;

public class CommentApi extends ApiService {

    public CommentApi(RequestCallback callback) {
        super(callback);
    }

    public void fetchCommentsByUid(String uid, String... listener) {
        sendPicRequest(0, "comment/findCommentByUid", uid, 0, callback, listener);
    }

    public void fetchBarragesByUid(String uid, String... listener) {
        sendPicRequest(0, "grils/findGrilsBarrageByUid", uid, 0, callback, listener);
    }

    public void removeCommentsByUid(String uid, String... listener) {
        sendPicRequest(0, "comment/removeCommentByUid", uid, 1, callback, listener);
    }

    public void removeBarragesByUid(String uid, String... listener) {
        sendPicRequest(0, "grils/removeBarrageByUid", uid, 1, callback, listener);
    }
}
