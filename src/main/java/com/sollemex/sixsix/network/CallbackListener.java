/*
 * Adapts Volley's success and error listeners to a RequestCallback, tagging each result with the
 * request code given at construction. A successful response is cast to String and reported with
 * isCache set to ENABLED, which is true.
 */
package com.sollemex.sixsix.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CallbackListener implements Response.ErrorListener, Response.Listener {
    private RequestCallback callback;
    private int requestCode;

    public CallbackListener(RequestCallback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void deliverSuccess(String response) {
        callback.onSuccess(response, requestCode, RequestCallback.ENABLED);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(error, requestCode);
    }

    @Override
    public void onResponse(Object response) {
        deliverSuccess(((String) response));
    }
}
