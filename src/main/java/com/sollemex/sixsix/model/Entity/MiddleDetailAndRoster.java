/*
 * Keeps one shared list of ids for the whole process, created on the first getInstance call. The
 * constructor is private, so getInstance is the only way to reach it, and every caller receives
 * the same list, so adds and removes by one caller are seen by all the others.
 */
package com.sollemex.sixsix.model.Entity;

import java.util.ArrayList;
import java.util.List;

public class MiddleDetailAndRoster {

    private List<String> attentId;//需要关注或不关注姑娘的id

    private static MiddleDetailAndRoster single = null;

    public static MiddleDetailAndRoster getInstance() {
        if (single == null) {
            single = new MiddleDetailAndRoster();
        }
        return single;
    }

    private MiddleDetailAndRoster() {
        attentId = new ArrayList<>();
    }

    public List<String> getAttentId() {
        return attentId;
    }
}
