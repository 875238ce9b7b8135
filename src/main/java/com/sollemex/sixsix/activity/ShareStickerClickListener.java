/*
 * Forwards each click on its view to the activity's onMyClick, passing the clicked view unchanged
 * for that method to dispatch.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class ShareStickerClickListener
    implements View.OnClickListener
{


    final ShareStickerActivity_ activity;

    ShareStickerClickListener(final ShareStickerActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        activity.onMyClick(view);
    }


}
