/*
 * Calls back into the page shown in BannerWebActivity's contentWebView by loading a javascript:
 * URL. With a null or empty device id it calls functionName with no arguments; otherwise it calls
 * deviceFunctionName with a JSON string that carries the id.
 */
package com.sollemex.sixsix.activity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.sollemex.sixsix.util.DeviceUtils;

import org.json.JSONObject;

class CallJsWithDeviceIdRunnable implements Runnable {
  private final BannerWebActivity activity;
  private final String functionName;
  private final String deviceFunctionName;

  CallJsWithDeviceIdRunnable(BannerWebActivity activity,
                             String functionName,
                             String deviceFunctionName) {
    this.activity = activity;
    this.functionName = functionName;
    this.deviceFunctionName = deviceFunctionName;
  }

  @Override
  public void run() {
    String deviceId = DeviceUtils.getDeviceId();
    if (TextUtils.isEmpty(deviceId)) {
      activity.contentWebView.loadUrl("javascript:" + functionName + "()");
    } else {
      Map<String, String> map = new HashMap<String, String>();
      map.put("deviceid", deviceId);
      // For a device id of abc the page runs deviceFunctionName('{"deviceid":"abc"}'), so the
      // function receives a string, not an object.
      JSONObject deviceIdObject = new JSONObject(map);
      activity.contentWebView.loadUrl("javascript:" + deviceFunctionName + "('" +
          deviceIdObject.toString() + "')");
    }
  }
}
