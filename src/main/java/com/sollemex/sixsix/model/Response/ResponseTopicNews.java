package com.sollemex.sixsix.model.Response;

import com.sollemex.sixsix.model.Entity.TopicResult;

/**
 * TopicResult in result; stays null unless set.
 */
public class ResponseTopicNews extends ResponseRoot {

    private TopicResult result;

    public TopicResult getResult() {
        return result;
    }
}
