/*
 * Volley StringRequest whose headers come from setHeaders and whose body parseNetworkResponse
 * decodes. Volley then hands the string, or a ParseError, to the one CallbackListener.
 */
package com.sollemex.sixsix.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * String request on the app's Volley queue. CallbackListener delivers both outcomes; replies without a
 * charset are read as UTF-8, and setHeaders supplies the request headers.
 */
public class ApiRequest extends StringRequest {
    private Map<String, String> headers = new HashMap<>();
    private RequestCallback callback;
    private int requestFlag;

    public ApiRequest(int method, String url, CallbackListener listener) {
        // The one listener is given to StringRequest as both the success and the error listener.
        super(method, url, listener, listener);
    }

    public void setCallback(RequestCallback callback, int requestFlag) {
        this.callback = callback;
        this.requestFlag = requestFlag;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returned as stored, so the map set last is sent; the default empty map adds no headers.
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            // parseCacheHeaders turns the reply's caching headers into the cache entry Volley
            // keeps for this URL.
            return Response.success(new String(response.data, charset), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // A charset name the platform doesn't support ends here and reaches the listener as an
            // error.
            return Response.error(new ParseError(e));
        }
    }
}
