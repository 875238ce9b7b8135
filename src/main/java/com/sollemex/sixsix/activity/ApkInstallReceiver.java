/*
 * Reacts to a download-finished broadcast by launching the system package installer on a fixed
 * file in the app's external files folder, then closing the activity. Before installing, onReceive
 * runs two checks in order. isSuccessfulDownloadOf confirms that DownloadManager reports that
 * download id as successful and stored at that exact path. isSignedLikeApp then confirms that the
 * file is a package with this app's name and the same signatures as the installed app. If either
 * check fails, it returns silently and the activity stays open.
 */
package com.sollemex.sixsix.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

class ApkInstallReceiver extends BroadcastReceiver {

    /**
     * Supplies the external files folder and starts the installer; it is finished once the
     * installer has been launched.
     */
    final MainActivity activity;

    ApkInstallReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the fallback when the broadcast carries no download id, and isSuccessfulDownloadOf
        // rejects it.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // Hand the downloaded APK to the package installer
        Intent install = new Intent();
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        // Fixed location: SixDownload/SixSix.apk in the app's own external files folder.
        File apkFile = new File(activity.getExternalFilesDir("SixDownload"), "SixSix.apk");
        // The download check runs first, so the archive is only parsed for a download that
        // finished at the expected path.
        if (!isSuccessfulDownloadOf(context, downloadId, apkFile) || !isSignedLikeApp(activity, apkFile)) {
            return;
        }
        install.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");
        activity.startActivity(install);
        activity.finish();
    }

    /**
     * Returns true only when the row for downloadId has STATUS_SUCCESSFUL and its local URI path
     * equals apkFile's path. An id of -1, a missing service, a null cursor, an unknown id or a
     * file stored elsewhere each give false.
     */
    static boolean isSuccessfulDownloadOf(Context context, long downloadId, File apkFile) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadId == -1L || dm == null) {
            return false;
        }
        Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId));
        if (c == null) {
            return false;
        }
        try {
            if (!c.moveToFirst()) {
                return false;
            }
            int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            String localUri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            // Comparing paths ties this download to the file about to be installed, so a
            // successful download written somewhere else is refused.
            return status == DownloadManager.STATUS_SUCCESSFUL && localUri != null
                    && apkFile.getPath().equals(Uri.parse(localUri).getPath());
        } finally {
            // Runs on every exit, including an exception from getColumnIndexOrThrow, so the cursor
            // is never left open.
            c.close();
        }
    }

    /**
     * Accepts the archive only when it parses, has at least one signature, carries this app's
     * package name and has a signature array equal to the installed app's. An unparseable file or
     * a failed lookup of the installed package gives false.
     */
    private static boolean isSignedLikeApp(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element and in order, so both arrays must match in
            // length and position.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
