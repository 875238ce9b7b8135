/*
 * Sends the stored user id to the page in the banner WebView by calling a named JavaScript
 * function with a JSON string.
 */
package com.sollemex.sixsix.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.LogUtils;

class BannerWebJsCallbackTask implements Runnable {
    final BannerWebActivity activity;
    final String callbackName;

    BannerWebJsCallbackTask(BannerWebActivity bannerWebActivity, String str) {
        this.activity = bannerWebActivity;
        this.callbackName = str;
    }

    @Override
    public void run() {
        String uid = SettingsStore.getInstance().getUid();
        Map<String, String> reqData = new HashMap<String, String>();
        reqData.put("uid", uid);
        JSONObject json = new JSONObject(reqData);
        LogUtils.e("", json.toString());
        // For uid "42" and callback "cb" this loads javascript:cb('{"uid":"42"}'). The single
        // quotes make the page receive the JSON as a string argument.
        this.activity.contentWebView.loadUrl("javascript:" + this.callbackName + "('" + json.toString() + "')");
    }
}
