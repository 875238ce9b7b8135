/*
 * Callback contract for network requests. requestFlag tells which request finished, and onParams
 * supplies that request's parameters. CallbackListener passes ENABLED as isCache.
 */
package com.sollemex.sixsix.network;

import java.util.Map;

public interface RequestCallback {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;
    void onSuccess(Object response, int requestFlag, boolean isCache);
    void onFailure(Exception t, int requestFlag);
    Map<String, Object> onParams(int requestFlag);
}
