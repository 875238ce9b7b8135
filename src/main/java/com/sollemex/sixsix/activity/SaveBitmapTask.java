/*
 * Carries a saved picture's path and URI. When run, it calls EffectActivity.saveBitmap with both.
 * EffectPictureCallback posts it through the activity's handler after a 10 ms delay.
 */
package com.sollemex.sixsix.activity;

import android.net.Uri;

final class SaveBitmapTask implements Runnable {

    final EffectPictureCallback owner;
	private final String path;
	private final Uri uri;
    
    SaveBitmapTask(EffectPictureCallback owner, String path, Uri uri) {
        this.owner = owner;
		this.path = path;
		this.uri = uri;
    }

    @Override
    public void run() {
        owner.activity.saveBitmap(path, uri);
    }
}
