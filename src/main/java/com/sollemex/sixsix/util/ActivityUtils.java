/*
 * Static helpers over ActivityManager and PackageManager: they test whether this package's task is
 * in front or listed, identify the current process, and read the installed version code and name.
 * A static list records activities added through addActivity so finishAll can close them together.
 * compareVersions walks two dotted version strings, taking one numeric part at a time from
 * parseVersionPart.
 */
package com.sollemex.sixsix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Shared across the process; the contains check in addActivity keeps each instance in it once.
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * Only the single front task is fetched; an empty or null list gives false.
     */
    public static boolean isAppOnTop(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);

        String topPackageName;
        if (taskList != null && !taskList.isEmpty()) {
            topPackageName = taskList.get(0).topActivity.getPackageName();
        } else {
            topPackageName = null;
        }

        return packageName != null && topPackageName != null && topPackageName.equals(packageName);
    }

    /**
     * Checks up to 100 tasks; either the top or the base activity of a task may match.
     */
    public static boolean isAppInTaskList(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);

        String packageName = context.getPackageName();
        boolean flag = false;
        for (ActivityManager.RunningTaskInfo info : taskList) {
            if (info.topActivity.getPackageName().equals(packageName) ||
                    info.baseActivity.getPackageName().equals(packageName)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The list is not cleared here; entries leave only through removeActivity.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * NEW_TASK lets a non-Activity context start the launch activity, and CLEAR_TOP drops
     * activities above an existing instance of it.
     */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isPushIn", true);
        context.startActivity(intent);
    }

    /**
     * Returns {value, index of the ending dot or the string length}; for "1.10.2" at startPos 2
     * this is {10, 4}. An empty or non-numeric part makes parseInt throw NumberFormatException.
     */
    public static int[] parseVersionPart(String vers, int startPos) {
        int result[] = new int[2];

        String verPart = "";
        int endPos = 0;
        for (endPos = startPos; endPos < vers.length() && vers.charAt(endPos) != '.'; endPos++) {
            verPart += vers.charAt(endPos);
        }

        result[0] = Integer.parseInt(verPart);
        result[1] = endPos;
        return result;
    }

    // <0表示版本号versionA小于versionB，=0表示版本号versionA等于versionB，>0表示版本号versionA大于versionB
    public static int compareVersions(String versionA, String versionB) {
        int result = 0;
        if (versionA == null || versionA.length() == 0
                || versionB == null || versionB.length() == 0) {
            throw new IllegalArgumentException("Invalid parameter!");
        }

        int indexB = 0;
        int indexA;
        int[] partA;
        int[] partB;
        // Stops at the first differing part; the update step skips the dot by starting at the
        // returned end index plus one.
        for (indexA = 0; indexA < versionA.length() && indexB < versionB.length();
                indexA = partA[1] + 1, indexB = partB[1] + 1) {
            partA = parseVersionPart(versionA, indexA);
            partB = parseVersionPart(versionB, indexB);
            if (partA[0] < partB[0]) {
                return -1;
            }
            if (partA[0] > partB[0]) {
                return 1;
            }
        }

        // the version with parts left over is the greater one
        if (indexA < versionA.length() || indexB < versionB.length()) {
            // All shared parts were equal. For "1.2" vs "1.2.3" both indices end at 4, only
            // versionB has text left, so the result is -1; likewise "1.0" compares greater than
            // "1".
            result = indexA < versionA.length() ? 1 : -1;
        }
        return result;
    }

    /**
     * Matches this pid with a process named exactly the package name, which is the default process
     * name.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null when the list is unavailable or no process has that pid.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Any lookup failure is printed and yields null.
     */
    public static Integer getVersionCode(Context context) {
        Integer verCode = null;
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            verCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            verCode = null;
        }
        return verCode;
    }

    /**
     * Failure yields the literal "Error" rather than null.
     */
    public static String getVersionName(Context context) {
        String verName = "Error";
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            verName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            verName = "Error";
        }
        return verName;
    }
}
