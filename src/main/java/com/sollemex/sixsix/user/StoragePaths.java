/*
 * Decides once, on the first getInstance call, where the app's working directories live, and
 * creates them. The constructor picks a root from the mount state and getStorageRoot, builds the
 * pic, temp, db, apk and extra paths by appending fixed names, and calls createDirs on the pic,
 * temp, db and apk paths. The getters then return those fixed strings for the life of the process.
 * getFileExtension and isSdCardMounted are static helpers and need no instance.
 */
package com.sollemex.sixsix.user;

import android.os.Environment;

import com.sollemex.sixsix.app.App;

import java.io.File;
import java.util.Locale;

public class StoragePaths {
    public final static String ROOT_DIR_NAME = "/And_Six/";
    public final static String TEMP_DIR_NAME = "temp/";
    public final static String PIC_DIR_NAME = "pic/";
    public final static String DB_DIR_NAME = "db/";
    public final static String APK_DIR_NAME = "apk/";
    public static final String EXTRA_DIR_NAME = "6666/";
    private static volatile StoragePaths instance;
    private String rootPath;
    private String tempPath;
    private String picPath;
    private String dbPath;
    private String apkPath;
    private String extraPath;

    /**
     * Root is the storage root plus "/And_Six/" when storage is mounted, otherwise the app's
     * internal cache directory plus "/And_Six/". Every derived path ends with "/".
     */
    private StoragePaths() {
        if (isSdCardMounted()) {
            // When storage is mounted, getStorageRoot picks the base directory, trying the
            // external cache directory first, so pictures go under that directory plus
            // "/And_Six/pic/".
            rootPath = getStorageRoot() + ROOT_DIR_NAME;
        } else {
            rootPath = App.getContext().getCacheDir().getPath() + ROOT_DIR_NAME;
        }
        picPath = rootPath + PIC_DIR_NAME;
        tempPath = rootPath + TEMP_DIR_NAME;
        dbPath = rootPath + DB_DIR_NAME;
        apkPath = rootPath + APK_DIR_NAME;
        extraPath = rootPath + EXTRA_DIR_NAME;
        createDirs(picPath, tempPath, dbPath, apkPath);
    }

    public static final StoragePaths getInstance() {
        if (null == instance) {
            synchronized (StoragePaths.class) {
                if (null == instance) {
                    instance = new StoragePaths();
                }
            }
        }
        return instance;
    }

    /**
     * 根据路径获取后缀名
     */
    public static String getFileExtension(String fileName) {
        String res = null;
        if (fileName != null && fileName.length() != 0) {
            // Takes the text after the last dot and lowercases it with the default locale:
            // "Photo.JPG" gives "jpg" and "a.tar.gz" gives "gz". A null or empty name, or a name
            // with no dot, gives null.
            int point = fileName.lastIndexOf(".");
            if (point != -1) {
                res = fileName.substring(point + 1).toLowerCase(Locale.getDefault());
            }
        }
        return res;
    }

    /**
     * If a path does not end in the separator, the part after the last separator is treated as a
     * file name and cut off, so "/x/And_Six/a.txt" creates "/x/And_Six"; a path that ends in the
     * separator is created whole. A regular file standing where a directory should be is deleted
     * and replaced by a directory. A null entry stops the loop and returns false. Otherwise the
     * result is true once every entry is processed, or false if an exception occurs.
     */
    private final boolean createDirs(String... dirs) {
        boolean hasError = false;
        try {
            for (String dir : dirs) {
                if (null == dir) {
                    return hasError;
                }
                if (!dir.endsWith(File.separator)) {
                    int pos = dir.lastIndexOf(File.separatorChar);
                    dir = dir.substring(0, pos);
                }
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                } else if (file.isFile()) {
                    file.delete();
                    file.mkdirs();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasError;
    }

    /**
     * Compares only with MEDIA_MOUNTED, so storage mounted read-only counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取存储卡的缓存路径，不可用时依次退回外部存储根目录和内部缓存目录
     */
    public String getStorageRoot() {
        String cachePath = null;
        // getExternalCacheDir returns null when external storage is unavailable, which is what
        // sends the code down the fallback branches.
        File EXT_DIR = App.getContext().getExternalCacheDir();
        if (null != EXT_DIR) {
            cachePath = EXT_DIR.getPath();
        } else {
            File exter = Environment.getExternalStorageDirectory();
            if (null != exter) {
                cachePath = exter.getPath();
            } else {
                File file = App.getContext().getCacheDir();
                cachePath = file.getPath();
            }
        }
        return cachePath;
    }

    /**
     * SettingsStore.checkCacheSize builds a File from this path to measure and delete the picture
     * cache.
     */
    public final String getPicPath() {
        return picPath;
    }

    public final String getTempPath() {
        return tempPath;
    }

    public final String getDbPath() {
        return dbPath;
    }

    public final String getApkPath() {
        return apkPath;
    }

    public final String getExtraPath() {
        return extraPath;
    }
}
