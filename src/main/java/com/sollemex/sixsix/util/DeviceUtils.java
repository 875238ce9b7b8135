/*
 * Gathers device identity for the server. getDeviceId() settles on one id and persists it in
 * SettingsStore, so later calls return the same value. getDeviceId(Context) fills a PhoneInfo with
 * app version, channel, OS, model, Wi-Fi, memory and uid, reusing that persisted id.
 */
package com.sollemex.sixsix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.model.Entity.PhoneInfo;
import com.sollemex.sixsix.user.SettingsStore;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device id sent to the server: made once from ANDROID_ID (or a random id) and kept in
     * SettingsStore as imei_no.
     */
    public static String getDeviceId() {
        SettingsStore store = SettingsStore.getInstance();
        String id = store.getImei();
        // A stored id wins, so ANDROID_ID is read only while no id has been saved.
        if (StringUtils.isNotEmpty(id)) {
            return id;
        }
        // ANDROID_ID may come back null or empty; in that case a random id is made below.
        id = getAndroidId(App.getContext());
        if (!StringUtils.isNotEmpty(id)) {
            // A random UUID with its hyphens removed, which leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        store.setImei(id);
        return id;
    }

    /**
     * 埋点统计用的设备信息; the caller sets the action.
     */
    public static PhoneInfo getDeviceId(Context context) {
        PhoneInfo info = new PhoneInfo();
        info.setVersionNo(ActivityUtils.getVersionName(context));
        info.setChannelNo(ChannelUtils.getChannelName());
        info.setAndroidNo(getAndroidId(context));
        info.setOsVersion(Build.VERSION.RELEASE);
        info.setDeviceId(getDeviceId());
        info.setPhoneModel(Build.MODEL);
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without a WifiManager or connection info, the Wi-Fi MAC and SSID stay unset.
        WifiInfo wifiInfo = null == wifi ? null : wifi.getConnectionInfo();
        if (null != wifiInfo) {
            info.setWifiMac(wifiInfo.getMacAddress());
            info.setWifiName(wifiInfo.getSSID());
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // totalMem is in bytes and is sent as a decimal string.
        info.setMemorySize(String.valueOf(memoryInfo.totalMem));
        info.setUid(SettingsStore.getInstance().getUid());
        return info;
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
