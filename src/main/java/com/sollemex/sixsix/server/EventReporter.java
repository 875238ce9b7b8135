/*
 * Builds analytics events as checksummed GET requests and queues them through RequestManager, and
 * holds a little per-process state for callers in one lazily created instance. Every report method
 * follows the same steps: it reads fields from PhoneInfo and its own arguments and draws a random
 * salt. It then takes a CRC32 over AppConstants.SIGNING_SECRET followed by the fields and salt,
 * joins the fields with "|" into a message, logs it, URL-encodes it, and appends checksum and
 * message to ApiUrls.STATISTICS_URL. Every report method except reportHit first writes its own
 * event name into the PhoneInfo through setAction, so the caller's object keeps the latest event
 * name.
 */
package com.sollemex.sixsix.server;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.sollemex.sixsix.app.AppConstants;
import com.sollemex.sixsix.app.ApiUrls;
import com.sollemex.sixsix.model.Entity.PhoneInfo;
import com.sollemex.sixsix.network.RequestManager;
import com.sollemex.sixsix.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.zip.CRC32;

/**
 * 埋点统计工具类
 */
public class EventReporter {
    /**
     * These form three runs of string codes, each restarting at "0" (A to E, F to G, H to M).
     * CODE_A, CODE_F and CODE_H are all "0", so a value alone cannot tell which constant produced
     * it.
     */
    public static final String CODE_A = "0";
    public static final String CODE_B = "1";
    public static final String CODE_C = "2";
    public static final String CODE_D = "3";
    public static final String CODE_E = "4";
    public static final String CODE_F = "0";
    public static final String CODE_G = "1";
    public static final String CODE_H = "0";
    public static final String CODE_I = "1";
    public static final String CODE_J = "2";
    public static final String CODE_K = "3";
    public static final String CODE_L = "4";
    public static final String CODE_M = "5";

    /**
     * volatile makes a fully constructed instance visible to other threads once it is assigned,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile EventReporter sInstance = null;

    /**
     * This shared state defaults to "0" and false and changes only through the setters below. No
     * report method reads it, so setting it does not alter what is sent.
     */
    private String mChannelId = "0"; // 标记当前圈子
    private String mSourceId = "0"; // 标记来源
    private boolean mPushEnabled = false; // 标记是否开启了推送
    private String mLastNoticeId = "0"; // 标记当前推送信息

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private EventReporter() {}

    public static EventReporter getInstance() {
        // The first check skips locking once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (EventReporter.class) {
                if (sInstance == null) {
                    sInstance = new EventReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * 上报设备信息的埋点日志，沿用 PhoneInfo 中已设置的事件名
     */
    @Deprecated
    public void reportHit(PhoneInfo phoneInfo) {
        // The event name is whatever an earlier call left in phoneInfo. After reportClick, for
        // example, it would be at_click.
        String productname = phoneInfo.getProductName();
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String WifiMAC = phoneInfo.getWifiMac();
        String WifiName = phoneInfo.getWifiName();
        String DeviceId = phoneInfo.getDeviceId();
        String PhoneModel = phoneInfo.getPhoneModel();
        String Memory = phoneInfo.getMemorySize();
        String UID = phoneInfo.getUid();
        // The salt is a decimal from 0 to 999999 without padding, e.g. "7" or "482913", and it
        // goes at the end of both the checksum input and the message.
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        // The checksum input has no separators between values. A null field is appended as the
        // text "null", both here and in the message.
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(WifiMAC).append(WifiName)
                .append(DeviceId).append(PhoneModel).append(Memory).append(UID).append(salt);

        // getBytes uses the platform default charset. CRC32.getValue returns an unsigned 32-bit
        // value in a long, so s has 1 to 10 decimal digits and is at most 4294967295.
        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        // Each field gets a leading "|", so fields a and b become "|a|b". The signing constant
        // stays out of the message.
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(channelNo).append("|").append(Android).append("|")
                .append(WifiMAC).append("|").append(WifiName).append("|").append(DeviceId)
                .append("|").append(PhoneModel).append("|").append(Memory).append("|")
                .append(UID).append("|").append(salt);

        String msg = sb.toString();
        // Logged before encoding, so the log shows the readable pipe-separated text.
        LogUtils.e("HitCountSever", msg);
        try {
            // UTF-8 encoding turns each "|" into %7C and spaces into "+", so "|x y" becomes
            // "%7Cx+y". If it threw, msg would stay unencoded.
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Checksum digits and encoded message follow the base with no separator. For example,
        // checksum 123 and message "%7Cx" give STATISTICS_URL followed by "123%7Cx".
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        // No response or error listener is given, so the method returns after queueing and never
        // learns the outcome.
        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 点击事件的埋点日志
     */
    public void reportClick(PhoneInfo phoneInfo, String postId) {
        String productname = phoneInfo.getProductName();
        // Overwrites the caller's PhoneInfo action with at_click before reading it back.
        phoneInfo.setAction("at_click");
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String DeviceId = phoneInfo.getDeviceId();
        String UID = postId;
        // Each call draws from a new Random, so two identical clicks still produce different
        // salts, checksums and URLs.
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        // Order matters: swapping two appends can change the CRC32 even with the same values.
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(DeviceId).append(UID).append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(Android).append("|").append(DeviceId).append("|").append(UID)
                .append("|").append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 上报用户进入应用的埋点日志
     */
    public void reportAppStart(PhoneInfo phoneInfo, String postCount, String pubCount) {
        String productname = phoneInfo.getProductName();
        // Writes startapp into phoneInfo first. postCount and pubCount are caller strings added
        // after Memory in both checksum and message.
        phoneInfo.setAction("startapp");
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String DeviceId = phoneInfo.getDeviceId();
        String WifiMAC = phoneInfo.getWifiMac();
        String WifiName = phoneInfo.getWifiName();
        String PhoneModel = phoneInfo.getPhoneModel();
        String Memory = phoneInfo.getMemorySize();
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(DeviceId).append(WifiMAC).append(WifiName)
                .append(PhoneModel).append(Memory).append(postCount).append(pubCount).append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(channelNo).append("|").append(Android).append("|")
                .append(DeviceId).append("|").append(WifiMAC).append("|").append(WifiName)
                .append("|").append(PhoneModel).append("|").append(Memory).append("|")
                .append(postCount).append("|").append(pubCount).append("|").append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 关注事件的埋点日志
     */
    public void reportFollow(PhoneInfo phoneInfo, String postId, String uid, String follwoedFrom) {
        String productname = phoneInfo.getProductName();
        // Sets follow. The three arguments go in the order postId, uid, follwoedFrom in both the
        // checksum and the message.
        phoneInfo.setAction("follow");
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String DeviceId = phoneInfo.getDeviceId();
        String postId2 = postId;
        String current_User_Id = uid;
        String targetUserId = follwoedFrom;
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(DeviceId).append(postId2)
                .append(current_User_Id).append(targetUserId).append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(channelNo).append("|").append(Android).append("|")
                .append(DeviceId).append("|").append(postId2).append("|").append(current_User_Id)
                .append("|").append(targetUserId).append("|").append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 贴纸分享的埋点日志
     */
    public void reportStickerShare(PhoneInfo phoneInfo, String uid, String versionCode,
            String timeStamp, String md5Str) {
        String productname = phoneInfo.getProductName();
        // Sets sticker_share. The checksum appends the versionCode parameter and the message
        // appends versionCodeStr, which holds the same reference, so both carry the same text.
        phoneInfo.setAction("sticker_share");
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String DeviceId = phoneInfo.getDeviceId();
        String UID = uid;
        String versionCodeStr = versionCode;
        String time = timeStamp;
        String md5 = md5Str;
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(DeviceId).append(UID).append(versionCode)
                .append(time).append(md5).append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(Android).append("|").append(DeviceId).append("|").append(UID)
                .append("|").append(versionCodeStr).append("|").append(time).append("|").append(md5)
                .append("|").append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 点进大图详情的埋点日志
     */
    public void reportPhotoDetails(PhoneInfo phoneInfo, String postId, String uid,
            String postCount, String subscription, String source) {
        String productname = phoneInfo.getProductName();
        // Sets enter_photo_details. source is sent last before the salt, as pageFrom.
        phoneInfo.setAction("enter_photo_details");
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String DeviceId = phoneInfo.getDeviceId();
        String postId2 = postId;
        String current_User_Id = uid;
        String PostCount = postCount;
        String subscription2 = subscription;
        String pageFrom = source;
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(DeviceId).append(postId2)
                .append(current_User_Id).append(PostCount).append(subscription2).append(pageFrom)
                .append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(channelNo).append("|").append(Android).append("|")
                .append(DeviceId).append("|").append(postId2).append("|").append(current_User_Id)
                .append("|").append(PostCount).append("|").append(subscription2).append("|")
                .append(pageFrom).append("|").append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    public void setChannelId(String channelId) {
        // Because the instance is shared, this overwrites the channel id for every caller of
        // getInstance.
        mChannelId = channelId;
    }

    public void setPushEnabled(boolean pushEnabled) {
        mPushEnabled = pushEnabled;
    }

    public String getChannelId() {
        return mChannelId;
    }

    /**
     * 点击推送的埋点日志
     */
    public void reportNotifyClick(PhoneInfo phoneInfo, String titleId) {
        String productname = phoneInfo.getProductName();
        // Sets notify_click. titleId takes the UID slot.
        phoneInfo.setAction("notify_click");
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String OsVersion = phoneInfo.getOsVersion();
        String DeviceId = phoneInfo.getDeviceId();
        String WifiMAC = phoneInfo.getWifiMac();
        String WifiName = phoneInfo.getWifiName();
        String PhoneModel = phoneInfo.getPhoneModel();
        String Memory = phoneInfo.getMemorySize();
        String UID = titleId;
        String salt = "" + new Random().nextInt(1000000);

        // 签名使用 AndroidNo，上报内容使用 OsVersion
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(DeviceId).append(WifiMAC).append(WifiName)
                .append(PhoneModel).append(Memory).append(UID).append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(channelNo).append("|").append(OsVersion).append("|")
                .append(DeviceId).append("|").append(WifiMAC).append("|").append(WifiName)
                .append("|").append(PhoneModel).append("|").append(Memory).append("|")
                .append(UID).append("|").append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * Reports an unfollow: it sets unfollow on the caller's PhoneInfo, and myId then hisId follow
     * the device id in both checksum and message.
     */
    public void reportUnfollow(PhoneInfo phoneInfo, String myId, String hisId) {
        String productname = phoneInfo.getProductName();
        phoneInfo.setAction("unfollow");
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String DeviceId = phoneInfo.getDeviceId();
        String MyId = myId;
        String HisId = hisId;
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(DeviceId).append(MyId).append(HisId)
                .append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(channelNo).append("|").append(Android).append("|")
                .append(DeviceId).append("|").append(MyId).append("|").append(HisId).append("|")
                .append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * Overwrites the source id seen by every holder of the singleton.
     */
    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    public String getSourceId() {
        return mSourceId;
    }

    /**
     * 点击圈子的埋点日志
     */
    public void reportChannelClick(PhoneInfo phoneInfo, String channelId) {
        String productname = phoneInfo.getProductName();
        // This event carries only product, action, device id, channelId and salt, with no version
        // or channel number.
        phoneInfo.setAction("discover_channel_click");
        String action = phoneInfo.getAction();
        String DeviceId = phoneInfo.getDeviceId();
        String UID = channelId;
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(DeviceId)
                .append(UID).append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(DeviceId)
                .append("|").append(UID).append("|").append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 贴纸制作完成的埋点日志
     */
    public void reportStickerDone(PhoneInfo phoneInfo, String uid, String restImage) {
        String productname = phoneInfo.getProductName();
        // Sets sticker_makedone. restImage is sent after uid as a plain string.
        phoneInfo.setAction("sticker_makedone");
        String action = phoneInfo.getAction();
        String versionNo = phoneInfo.getVersionNo();
        String channelNo = phoneInfo.getChannelNo();
        String Android = phoneInfo.getAndroidNo();
        String DeviceId = phoneInfo.getDeviceId();
        String UID = uid;
        String RestImages = restImage;
        String salt = "" + new Random().nextInt(1000000);

        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.SIGNING_SECRET).append(productname).append(action).append(versionNo)
                .append(channelNo).append(Android).append(DeviceId).append(UID)
                .append(RestImages).append(salt);

        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        String s = crc32.getValue() + "";

        sb = new StringBuilder();
        sb.append("|").append(productname).append("|").append(action).append("|").append(versionNo)
                .append("|").append(Android).append("|").append(DeviceId).append("|").append(UID)
                .append("|").append(RestImages).append("|").append(salt);

        String msg = sb.toString();
        LogUtils.e("HitCountSever", msg);
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = new StringBuilder(ApiUrls.STATISTICS_URL).append(s).append(msg).toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, null, null);
        RequestManager.getInstance().addRequest(stringRequest);
    }

    public void setLastNoticeId(String lastNoticeId) {
        mLastNoticeId = lastNoticeId;
    }

    /**
     * Stays false until setPushEnabled is called, since nothing else here changes it.
     */
    public boolean isPushEnabled() {
        return mPushEnabled;
    }

    public String getLastNoticeId() {
        return mLastNoticeId;
    }
}
