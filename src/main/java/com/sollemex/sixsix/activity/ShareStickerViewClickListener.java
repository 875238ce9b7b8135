/*
 * Forwards a click on its view to the share sticker activity's clickView rather than onMyClick,
 * passing the clicked view along.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class ShareStickerViewClickListener implements View.OnClickListener {
    final ShareStickerActivity_ shareActivity;

    ShareStickerViewClickListener(ShareStickerActivity_ shareStickerActivity) {
        this.shareActivity = shareStickerActivity;
    }

    @Override
    public void onClick(View view) {
        this.shareActivity.clickView(view);
    }
}
