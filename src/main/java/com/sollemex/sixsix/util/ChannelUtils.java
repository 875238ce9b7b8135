/*
 * Reads build channel identifiers from the application's manifest meta-data, and checks whether an
 * Intent has activities that can handle it. The two channel readers both query PackageManager for
 * App.getContext()'s own package with GET_META_DATA. Both throw RuntimeException instead of
 * returning null when the package or a required key is missing. The two resolver checks differ
 * only in the query flag they pass.
 */
package com.sollemex.sixsix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.sollemex.sixsix.app.App;

import java.util.List;

public class ChannelUtils {

    private ChannelUtils() {
    }

    /**
     * Lookups the channel name from the AndroidManifest.xml meta data, using
     * SIX_CHANNEL as the key
     *
     * @return The channel name
     */
    public static String getChannelName() {
        PackageManager pi = App.getContext().getPackageManager();
        Object channel = null;

        try {
            ApplicationInfo appInfo = pi.getApplicationInfo(App.getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // metaData.get returns an Object because manifest values may be stored as numbers,
                // so the value is turned into a string with toString on return.
                channel = appInfo.metaData.get("SIX_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail; if it does, the failure is
            // rethrown unchecked with the cause attached.
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }

        if (channel == null) {
            throw new RuntimeException("The name 'SIX_CHANNEL' is not defined in the manifest file's meta data.");
        }

        return channel.toString();
    }

    /**
     * 是否有APP能打开链接
     *
     * @param context Context
     * @param intent  uri
     * @return 是否有匹配的 Activity
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // GET_ACTIVITIES does not limit matches to the default category, so this can report
        // activities that startActivity would not pick for an implicit Intent.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }

    /**
     * Reads UMENG_CHANNEL, SIX_CHANNEL and InstallChannel from the
     * AndroidManifest.xml meta data
     *
     * @return The channel description
     */
    public static String getChannelInfo() {
        PackageManager pi = App.getContext().getPackageManager();
        Object channel = null;
        Object channelSn = null;
        Object channelQq = null;

        try {
            ApplicationInfo appInfo = pi.getApplicationInfo(App.getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                channel = appInfo.metaData.get("UMENG_CHANNEL");
                channelSn = appInfo.metaData.get("SIX_CHANNEL");
                // All three keys must be present, and if any one is missing the whole call fails.
                channelQq = appInfo.metaData.get("InstallChannel");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }

        if (channel == null || channelSn == null || channelQq == null) {
            throw new RuntimeException("The name 'UMENG_CHANNEL and SIX_CHANNEL and InstallChannel' is not defined in the manifest file's meta data.");
        }

        // Builds a single display string, for example "渠道名: a  渠道号: b  QQ: c".
        return "渠道名: " + channel.toString() + "  渠道号: " + channelSn.toString() + "  QQ: " + channelQq.toString();
    }

    /**
     * 是否有APP能以默认方式打开链接
     *
     * @param context Context
     * @param intent  uri
     * @return 是否有匹配的 Activity
     */
    public static boolean canResolveIntentAll(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can reach.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
