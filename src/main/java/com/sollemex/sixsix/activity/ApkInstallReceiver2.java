/*
 * Handles a download-finished broadcast for the settings screen: it checks through
 * ApkInstallReceiver.isSuccessfulDownloadOf that the broadcast refers to a finished download of
 * SixSix.apk in the app's SixDownload external files directory, then opens that file with the
 * package installer and finishes every activity tracked by ActivityUtils.
 */
package com.sollemex.sixsix.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sollemex.sixsix.util.ActivityUtils;

import java.io.File;

class ApkInstallReceiver2
    extends BroadcastReceiver
{

    final SettingActivity activity;

    ApkInstallReceiver2(final SettingActivity activity){

        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent){
        // A broadcast without the extra yields -1, which is handed unchanged to the success check.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        File apkFile = new File(activity.getExternalFilesDir("SixDownload"), "SixSix.apk");
        if (!ApkInstallReceiver.isSuccessfulDownloadOf(context, downloadId, apkFile)) {
            return;
        }

        Intent installIntent = new Intent();
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        activity.startActivity(installIntent);
        // Runs only after the installer activity has been started.
        ActivityUtils.finishAll();
    }
}
