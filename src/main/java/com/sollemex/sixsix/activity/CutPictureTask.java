/*
 * Runs CutPictureActivity's crop or wrap step off the main thread behind a progress dialog, then
 * opens StickerActivity with the produced file or shows a failure toast. onPreExecute shows the
 * dialog, doInBackground delegates to processImage, and onPostExecute delegates to showResult,
 * which dismisses the dialog first.
 */
package com.sollemex.sixsix.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.dialog.ActionSheetDialog;

// 异步任务
class CutPictureTask extends AsyncTask<Void, Void, Void> {
    final CutPictureActivity cutActivity;

    CutPictureTask(CutPictureActivity activity) {
        this.cutActivity = activity;
    }

    protected Void processImage(Void... params) {
        // cutMode chooses between cropping and wrapping.
        if (this.cutActivity.cutMode) {
            cutActivity.cropImage();
        } else {
            cutActivity.wrapImage();
        }
        return null;
    }

    protected void showResult(Void v) {
        super.onPostExecute(v);
        cutActivity.postScalePicDialog.dismiss();
        // An empty or null imgFilePath counts as failure; otherwise the path, id, type and web URL
        // are passed on to StickerActivity.
        if (!TextUtils.isEmpty(cutActivity.imgFilePath)) {
            StickerActivity.startAction(cutActivity, cutActivity.imgFilePath,cutActivity.activityIdOrFeedId,cutActivity.type, cutActivity.webUrl);
            cutActivity.overridePendingTransition(R.anim.slide_in_up,R.anim.no_anim);
        } else {
            MessageUtils.showToastTextLong(cutActivity, "很抱歉,裁剪失败,请您再次尝试");
        }

    }

    @Override
    protected Void doInBackground(Void... params) {
        return processImage(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        showResult(v);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is stored on the activity, so it is built on the first run and reused by
        // later runs.
        if (cutActivity.postScalePicDialog == null) {
            cutActivity.postScalePicDialog = ActionSheetDialog.create(cutActivity, "正在处理中...");
        }
        cutActivity.postScalePicDialog.show();
    }
}
