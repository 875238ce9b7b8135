/*
 * Forwards a click on its view to the share sticker activity's onMyClick, which picks the action
 * from the clicked view.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class ShareStickerEighthClickListener implements View.OnClickListener {
    final ShareStickerActivity_ shareActivity;

    ShareStickerEighthClickListener(ShareStickerActivity_ shareStickerActivity) {
        this.shareActivity = shareStickerActivity;
    }

    @Override
    public void onClick(View view) {
        this.shareActivity.onMyClick(view);
    }
}
