/*
 * Wraps topic endpoints. Each passes its path, the caller's tag, a fixed int and the varargs
 * params to the inherited sendPicRequest, with 0 as the first argument.
 */
package com.sollemex.sixsix.server;

import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.network.RequestCallback;

public class TopicApi extends ApiService {
    public TopicApi(RequestCallback callback) {
        super(callback);
    }

    public void clickTopic(String requestTag, String... params) {
        sendPicRequest(0, "topic/click", requestTag, 0, callback, params);
    }

    public void getSpecialTopic(String requestTag, String... params) {
        sendPicRequest(0, "/specialTopics/getSpecial", requestTag, 1, callback, params);
    }

    /**
     * Same path as getTopicById but with 4 instead of 2, so the two differ only in that int.
     */
    public void getTopicDetail(String requestTag, String... params) {
        sendPicRequest(0, "topic/getTopicById", requestTag, 4, callback, params);
    }

    public void getTopicById(String requestTag, String... params) {
        sendPicRequest(0, "topic/getTopicById", requestTag, 2, callback, params);
    }

    public void getTopicsById(String requestTag, String... params) {
        sendPicRequest(0, "topic/getTopicsById", requestTag, 3, callback, params);
    }
}
