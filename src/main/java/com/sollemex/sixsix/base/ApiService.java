/*
 * Builds HTTP requests from the parameter map a RequestCallback returns for a given callBackFlag,
 * and queues them on the shared RequestManager. Each send method encodes the parameters in its own
 * way: as a URL query string, as a signed JSON query, or as request headers. It then wraps the
 * callback and flag in a CallbackListener and an ApiRequest, turns caching off, and sets a tag.
 * The tag lets cancelAll remove queued requests later, and cancelRequests can remove them by
 * filter.
 */
package com.sollemex.sixsix.base;

import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.sollemex.sixsix.app.AppConstants;
import com.sollemex.sixsix.network.ApiRequest;
import com.sollemex.sixsix.network.CallbackListener;
import com.sollemex.sixsix.network.RequestCallback;
import com.sollemex.sixsix.network.RequestManager;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.Md5Utils;
import com.sollemex.sixsix.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiService {

    public RequestCallback callback;
    public RequestManager requestManager;

    public ApiService(RequestCallback callback) {
        this.callback = callback;
        requestManager = RequestManager.getInstance();
    }

    /**
     * Adds each parameter as "&key=value" with no URL encoding, so the given url must already
     * contain a "?". If onParams returns null for this flag, iterating its entry set throws
     * NullPointerException.
     */
    private String appendParams(String url, RequestCallback callback, int callBackFlag) {
        for (Map.Entry<String, Object> entry : callback.onParams(callBackFlag).entrySet()) {
            url = url + "&" + entry.getKey() + "=" + entry.getValue();
        }
        return url;
    }

    /**
     * Builds a query-string URL from the fixed API base. For example, with subUrl "news" and
     * params {a=1, b="x y"}, the URL becomes "news?a=1&b=x+y", since URLEncoder encodes a space as
     * "+". Keys follow the iteration order of whatever map the callback returns.
     */
    public void sendRequest(int postFlag, String subUrl, String tag, int callBackFlag, RequestCallback callback) {
        StringBuilder url = new StringBuilder("http://api.newsapp.example/").append(subUrl);
        Map<String, Object> map = callback.onParams(callBackFlag);
        if (map != null && !map.isEmpty()) {
            url.append("?");
            for (String key : map.keySet()) {
                String value = String.valueOf(map.get(key));
                try {
                    // If encoding throws, the raw value is appended unchanged.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                url.append(key).append("=").append(value).append("&");
            }
            // Removes the trailing "&" the loop leaves after the last pair. A non-empty map
            // guarantees at least one "&", so the "?" is never cut.
            url = new StringBuilder(url.substring(0, url.length() - 1));
            ApiRequest r = new ApiRequest(postFlag, url.toString(), new CallbackListener(callback, callBackFlag));
            r.setShouldCache(false);
            r.setCallback(callback, callBackFlag);
            r.setTag(tag);
            requestManager.addRequest(r);
        } else {
            // A null or empty map sends the base URL plus subUrl with no "?".
            ApiRequest r = new ApiRequest(postFlag, url.toString(), new CallbackListener(callback, callBackFlag));
            r.setShouldCache(false);
            r.setCallback(callback, callBackFlag);
            r.setTag(tag);
            requestManager.addRequest(r);
        }
    }

    /**
     * Appends each non-empty extra param as its own path segment. For example, subUrl "list" with
     * params ("3", "", "7") gives "list/3/7". It then adds an md5 signature and the JSON-encoded
     * parameters as the query.
     */
    public void sendPicRequest(int postFlag, String subUrl, String tag, int callBackFlag, RequestCallback callback, String... params) {
        StringBuilder url = new StringBuilder("http://pic.newsapp.example:8080/pic_news/");
        url.append(subUrl);
        if (params != null) {
            for (String param : params) {
                if (!TextUtils.isEmpty(param)) {
                    url.append("/" + param);
                }
            }
        }
        url.append("?md5=");
        // The hash is taken over the raw JSON plus the salt before the JSON is URL-encoded. The
        // receiver must therefore hash the decoded json value to check the md5.
        String json = StringUtils.toJson(callback.onParams(callBackFlag));
        // 签名: 参数json加盐后的md5
        url.append(Md5Utils.encode(json + AppConstants.SIGNING_SALT));

        try {
            json = URLEncoder.encode(json, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        url.append("&json=" + json);
        LogUtils.info("", url.toString());
        ApiRequest r = new ApiRequest(postFlag, url.toString(), new CallbackListener(callback, callBackFlag));
        r.setShouldCache(false);
        r.setCallback(callback, callBackFlag);
        r.setTag(tag);
        requestManager.addRequest(r);
    }

    public void cancelRequests(RequestQueue.RequestFilter filter) {
        requestManager.cancelRequests(filter);
    }

    public void cancelAll(Object tag) {
        requestManager.cancelByTag(tag);
    }

    /**
     * Sends the callback's parameters as HTTP headers, not in the URL or body. Each value is
     * converted with toString, so onParams must return a non-null map with non-null values, or a
     * NullPointerException is thrown here.
     */
    public void sendPostRequest(int postFlag, String subUrl, String tag, int callBackFlag, RequestCallback callback) {
        ApiRequest r = new ApiRequest(postFlag, "http://api.newsapp.example/" + subUrl, new CallbackListener(callback, callBackFlag));
        r.setShouldCache(false);
        Map<String, Object> ps = callback.onParams(callBackFlag);
        Map<String, String> headerMap = new HashMap<>();
        for (String key : ps.keySet()) {
            headerMap.put(key, ps.get(key).toString());
        }
        r.setHeaders(headerMap);

        r.setCallback(callback, callBackFlag);
        r.setTag(tag);
        requestManager.addRequest(r);
    }

}
