/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. It stores login
 * identity, push switches, a first-launch flag, the splash image path, the notice id and a launch
 * counter used for cache cleanup. Each accessor fetches the preferences from the application
 * context on every call and writes with commit, so setters block until the value is stored and
 * return commit's result. The uid string "0" means logged out, and saveUid, clearUserInfo, getUid
 * and isLoggedIn all depend on it. The AtStar and DynamicFollow database code filters rows by
 * getUid.
 */
package com.sollemex.sixsix.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.model.Table.UserInfo;
import com.sollemex.sixsix.util.FileSizeUtil;

import java.io.File;

public class SettingsStore {
    /**
     * The threshold in MB that checkCacheSize compares against when the cache size is reported in
     * MB.
     */
    public static final double SIZE_LIMIT_MB = 80;
    /**
     * Length of the launch-counting cycle in checkCacheSize: the counter runs from 0 through 8,
     * and the size check acts only at 8.
     */
    public static final int START_NUM_CYCLE = 9;
    private static final String KEY_COUNT = "count";
    private static final String KEY_IS_FIRST = "isFirst";
    private static final String KEY_AUTO_LOGIN = "autoLogin";
    private static final String KEY_UID = "uid";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMEI_NO = "imei_no";
    private static final String KEY_NOTICE_ID = "notice_id";
    private static final String KEY_SPLASH_IMG = "splash_img";
    private static final String KEY_IS_PUSH = "is_push";
    private static final String KEY_IS_ATTENTION_PUSH = "is_attention_push";
    private static final String KEY_START_NUM = "start_num";
    private static final String KEY_IS_PUSH_IN_APP = "is_push_in_app";
    /**
     * volatile so that the double-checked locking in getInstance hands out a fully constructed
     * object.
     */
    private static volatile SettingsStore instance;
    private final Context context = App.getContext();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        if (null == instance) {
            synchronized (SettingsStore.class) {
                if (null == instance) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("SixsixManager", Context.MODE_PRIVATE);
    }

    /**
     * Each of the three fields is written by its own edit and committed one after another.
     */
    public void saveUserInfo(UserInfo user) {
        SharedPreferences sp = getPreferences();
        sp.edit().putString(KEY_UID, user.getId()).commit();
        sp.edit().putString(KEY_USER_NAME, user.getUserName()).commit();
        sp.edit().putString(KEY_NAME, user.getName()).commit();
    }

    public void setAutoLogin(boolean isAutoLogin) {
        getPreferences().edit().putBoolean(KEY_AUTO_LOGIN, isAutoLogin).commit();
    }

    /**
     * A null uid is stored as "0", the value that isLoggedIn treats as logged out.
     */
    public boolean saveUid(String uid) {
        if (null == uid) {
            uid = "0";
        }
        return getPreferences().edit().putString(KEY_UID, uid).commit();
    }

    /**
     * Returns true only on the first call against a fresh preferences file, and stores false so
     * later calls and later launches get false. clearAll makes it return true again.
     */
    public boolean checkFirstLaunch() {
        SharedPreferences pref = getPreferences();
        boolean isFirst = pref.getBoolean(KEY_IS_FIRST, true);
        if (isFirst) {
            pref.edit().putBoolean(KEY_IS_FIRST, false).commit();
        }
        return isFirst;
    }

    public boolean setUserName(String userName) {
        return getPreferences().edit().putString(KEY_USER_NAME, userName).commit();
    }

    public boolean setPush(boolean isPush) {
        return getPreferences().edit().putBoolean(KEY_IS_PUSH, isPush).commit();
    }

    public boolean isAutoLogin() {
        return getPreferences().getBoolean(KEY_AUTO_LOGIN, false);
    }

    public boolean setName(String name) {
        return getPreferences().edit().putString(KEY_NAME, name).commit();
    }

    public boolean setAttentionPush(boolean isAttentionPush) {
        return getPreferences().edit().putBoolean(KEY_IS_ATTENTION_PUSH, isAttentionPush).commit();
    }

    /**
     * Returns "0" when nothing is stored, which matches the logged-out value.
     */
    public String getUid() {
        return getPreferences().getString(KEY_UID, "0");
    }

    public boolean setImei(String imeiNo) {
        return getPreferences().edit().putString(KEY_IMEI_NO, imeiNo).commit();
    }

    public boolean setPushInApp(boolean isPush) {
        return getPreferences().edit().putBoolean(KEY_IS_PUSH_IN_APP, isPush).commit();
    }

    public String getUserName() {
        return getPreferences().getString(KEY_USER_NAME, null);
    }

    public boolean setNoticeId(String noticeId) {
        return getPreferences().edit().putString(KEY_NOTICE_ID, noticeId).commit();
    }

    public boolean setCount(boolean isCount) {
        return getPreferences().edit().putBoolean(KEY_COUNT, isCount).commit();
    }

    public String getName() {
        return getPreferences().getString(KEY_NAME, null);
    }

    public boolean setSplashImg(String imgLocApkPath) {
        return getPreferences().edit().putString(KEY_SPLASH_IMG, imgLocApkPath).commit();
    }

    // 图片缓存达到MB级别时按启动次数计数，每轮最后一次启动时若超过上限则清理缓存
    public void checkCacheSize() {
        // The counter is read once and only advances when the formatted size ends in MB or GB, so
        // a cache measured in KB leaves it unchanged.
        SharedPreferences pref = getPreferences();
        int startNum = pref.getInt(KEY_START_NUM, 0);
        File file = new File(StoragePaths.getInstance().getPicPath());
        String sizeStr = FileSizeUtil.getInstance().getFormattedSize(file);
        if (sizeStr.endsWith("MB") || sizeStr.endsWith("GB")) {
            // Strips the two-letter unit and parses the rest, so "85.3MB" gives 85.3; this relies
            // on getFormattedSize putting a plain number before the unit.
            Double size = Double.valueOf(sizeStr.substring(0, sizeStr.length() - 2));
            // Example with START_NUM_CYCLE 9: launches with the counter at 0 to 7 only advance it.
            // At 8, an 85.3MB cache (over 80) or any GB size sets the counter to (8+1)%9 = 0 and
            // deletes the picture directory, and the image tables are cleared only if that delete
            // reports success. At 8 with 50MB nothing is written, so the counter stays at 8 and
            // the size is checked again on the next launch.
            if (startNum == START_NUM_CYCLE - 1) {
                if ((sizeStr.endsWith("MB") && size > SIZE_LIMIT_MB) || sizeStr.endsWith("GB")) {
                    pref.edit().putInt(KEY_START_NUM, (startNum + 1) % START_NUM_CYCLE).commit();
                    if (FileSizeUtil.getInstance().delete(file)) {
                        DatabaseHelper.getInstance().clearImageTables();
                    }
                }
            } else {
                pref.edit().putInt(KEY_START_NUM, (startNum + 1) % START_NUM_CYCLE).commit();
            }
        }
    }

    /**
     * Reads uid with a null default, unlike getUid, so a uid that was never saved gives a UserInfo
     * with a null id rather than "0".
     */
    public UserInfo getUserInfo() {
        SharedPreferences sp = getPreferences();
        String uid = sp.getString(KEY_UID, null);
        String uName = sp.getString(KEY_USER_NAME, null);
        String name = sp.getString(KEY_NAME, null);

        UserInfo user = new UserInfo();
        user.setId(uid);
        user.setUserName(uName);
        user.setName(name);
        return user;
    }

    /**
     * Restores the logged-out uid "0". putString with null removes the name keys, so their getters
     * return their null defaults.
     */
    public void clearUserInfo() {
        SharedPreferences sp = getPreferences();
        sp.edit().putString(KEY_UID, "0").commit();
        sp.edit().putString(KEY_USER_NAME, null).commit();
        sp.edit().putString(KEY_NAME, null).commit();
    }

    /**
     * Removes every key, so each boolean falls back to its getter default: isPush and
     * isAttentionPush become true, the others false, and checkFirstLaunch returns true again.
     */
    public void clearAll() {
        getPreferences().edit().clear().commit();
    }

    public String getImei() {
        return getPreferences().getString(KEY_IMEI_NO, null);
    }

    public String getNoticeId() {
        return getPreferences().getString(KEY_NOTICE_ID, null);
    }

    public String getSplashImg() {
        return getPreferences().getString(KEY_SPLASH_IMG, null);
    }

    /**
     * Logged in means any stored uid other than "0"; a missing key reads as "0".
     */
    public boolean isLoggedIn() {
        String id = getPreferences().getString(KEY_UID, "0");
        return !id.equals("0");
    }

    public boolean isPush() {
        return getPreferences().getBoolean(KEY_IS_PUSH, true);
    }

    public boolean isAttentionPush() {
        return getPreferences().getBoolean(KEY_IS_ATTENTION_PUSH, true);
    }

    public boolean isPushInApp() {
        return getPreferences().getBoolean(KEY_IS_PUSH_IN_APP, false);
    }

    public boolean isCount() {
        return getPreferences().getBoolean(KEY_COUNT, false);
    }
}
